package app.models

import tf.a_2
import tf.e_2
import xf.c_2
import xf.t0_2

@e_2
data class Ads(
    val adId: String,
    val enabled: Boolean,
    val adNumber: Int,
    val sponsors: List<Sponsor>
){
    // Used when deserializing; each bit of seen marks an element that was read.
    constructor(seen: Int, adId: String?, enabled: Boolean, adNumber: Int, sponsors: List<Sponsor>?) : this(
        requireFields(seen, adId),
        enabled,
        adNumber,
        sponsors as List<Sponsor>
    )

    companion object {
        // Indexed like the elements. Only sponsors (3) needs a serializer here, a list of
        // SponsorSerializer.
        @JvmField
        val childSerializers: Array<a_2?> =
            arrayOf(null, null, null, c_2(SponsorSerializer, 0))

        // Reports the missing fields unless every element was read.
        private fun requireFields(seen: Int, adId: String?): String {
            // All four elements are required, so the mask must equal 0xf = 15.
            if (15 != (seen and 0xf)) {
                t0_2.h(seen, 15, AdsSerializer.d())
            }
            return adId as String
        }
    }
}
