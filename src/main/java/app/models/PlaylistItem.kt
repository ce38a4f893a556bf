package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tf.e_2
import xf.t0_2

@e_2
@Parcelize
data class PlaylistItem(
    val name: String?,
    val groupTitle: String?,
    val logo: String?,
    val link: String,
    val userAgent: String?,
    val referrer: String?,
    val origin: String? = null,
    val cookie: String? = null,
    val drmLicense: String?,
    val drmScheme: String?,
    val id: Int? = null
):Parcelable {
    /**
     * isFav is outside the primary constructor, so it takes no part in equals, hashCode, copy or
     * the Parcelize output.
     */
    var isFav: Boolean = false

    // Used when deserializing; each bit of seen marks an element that was read.
    constructor(
        seen: Int,
        name: String?,
        groupTitle: String?,
        logo: String?,
        link: String?,
        userAgent: String?,
        referrer: String?,
        origin: String?,
        cookie: String?,
        drmLicense: String?,
        drmScheme: String?,
        id: Int?,
        isFav: Boolean
    ) : this(
        name,
        groupTitle,
        logo,
        requireFields(seen, link),
        userAgent,
        referrer,
        if ((seen and 0x40) == 0) null else origin,
        if ((seen and 0x80) == 0) null else cookie,
        drmLicense,
        drmScheme,
        if ((seen and 0x400) == 0) null else id
    ) {
        this.isFav = if ((seen and 0x800) == 0) false else isFav
    }

    companion object {
        // Reports the missing fields unless every required element was read.
        private fun requireFields(seen: Int, link: String?): String {
            // 0x33f = 831 covers bits 0 to 5, 8 and 9, which are the elements without a default.
            // t0_2.h is called when any of them is missing.
            if (831 != (seen and 0x33f)) {
                t0_2.h(seen, 831, PlaylistItemSerializer.d())
            }
            // The cast throws on a null link.
            return link as String
        }
    }
}
