/*
 * Holds nullable device, locale and build details as a ClientInfo value, with field-by-field
 * equality, a matching hash and a readable string. Two instances are equal when all twelve fields
 * are equal, nulls included.
 */
package app.clientinfo

class AndroidClientInfo(
    val sdkVersion: Int?,
    val model: String?,
    val hardware: String?,
    val device: String?,
    val product: String?,
    val osBuild: String?,
    val manufacturer: String?,
    val fingerprint: String?,
    val locale: String?,
    val country: String?,
    val mccMnc: String?,
    val applicationBuild: String?
) : ClientInfo() {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Null and anything that is not a ClientInfo compare unequal here.
        if (other !is ClientInfo) return false
        other as AndroidClientInfo
        return sdkVersion == other.sdkVersion &&
            model == other.model &&
            hardware == other.hardware &&
            device == other.device &&
            product == other.product &&
            osBuild == other.osBuild &&
            manufacturer == other.manufacturer &&
            fingerprint == other.fingerprint &&
            locale == other.locale &&
            country == other.country &&
            mccMnc == other.mccMnc &&
            applicationBuild == other.applicationBuild
    }

    override fun hashCode(): Int {
        // Each field's hash, or 0 for null, is xored in and then multiplied by 1000003, with Int
        // overflow wrapping; the last field is xored without a final multiply. An sdkVersion of 0
        // and a null one both contribute 0, so they hash alike even though equals tells them
        // apart.
        var h = ((sdkVersion?.hashCode() ?: 0) xor 1000003) * 1000003
        h = (h xor (model?.hashCode() ?: 0)) * 1000003
        h = (h xor (hardware?.hashCode() ?: 0)) * 1000003
        h = (h xor (device?.hashCode() ?: 0)) * 1000003
        h = (h xor (product?.hashCode() ?: 0)) * 1000003
        h = (h xor (osBuild?.hashCode() ?: 0)) * 1000003
        h = (h xor (manufacturer?.hashCode() ?: 0)) * 1000003
        h = (h xor (fingerprint?.hashCode() ?: 0)) * 1000003
        h = (h xor (locale?.hashCode() ?: 0)) * 1000003
        h = (h xor (country?.hashCode() ?: 0)) * 1000003
        h = (h xor (mccMnc?.hashCode() ?: 0)) * 1000003
        return (applicationBuild?.hashCode() ?: 0) xor h
    }

    /**
     * Lists all twelve fields in declaration order, and null fields print as null.
     */
    override fun toString(): String =
        "AndroidClientInfo{sdkVersion=$sdkVersion, model=$model, hardware=$hardware, device=$device, " +
            "product=$product, osBuild=$osBuild, manufacturer=$manufacturer, fingerprint=$fingerprint, " +
            "locale=$locale, country=$country, mccMnc=$mccMnc, applicationBuild=$applicationBuild}"
}
