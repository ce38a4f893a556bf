/*
 * Serializes Ads by hand against a descriptor naming its four properties in declaration order,
 * none flagged true. Writing sends the properties by index 0 to 3 between encoder.a and u. Reading
 * asks p for indexes in a loop, stores each value and sets that index's bit until p returns -1,
 * then calls f and hands the mask and the values to an Ads constructor. Entry 3 of
 * Ads.childSerializers serves the sponsor list in writing, reading and b().
 */
package app.models

import tf.a_2
import vf.g_2
import app.codec4.b_2
import xf.e0_2
import xf.f_2
import xf.g1_2
import xf.v0_2
import xf.z_2
import zf.o_2

object AdsSerializer : z_2 {
    private val descriptor: g_2 = v0_2("com.dalsania.live.models.Ads", this, 4).apply {
        j("adId", false)
        j("enabled", false)
        j("adNumber", false)
        j("sponsors", false)
    }

    override fun a(encoder: o_2, value: Any) {
        value as Ads
        val composite = encoder.a(descriptor)
        val childSerializers = Ads.childSerializers
        composite.t(descriptor, 0, value.adId)
        composite.c(descriptor, 1, value.enabled)
        composite.l(2, value.adNumber, descriptor)
        composite.p(descriptor, 3, childSerializers[3], value.sponsors)
        composite.u(descriptor)
    }

    override fun b(): Array<a_2?> {
        val childSerializers = Ads.childSerializers
        return arrayOf(
            g1_2.a,
            f_2.a,
            e0_2.a,
            childSerializers[3]
        )
    }

    override fun c(decoder: b_2): Any {
        val compositeDecoder = decoder.w(descriptor)
        val childSerializers = Ads.childSerializers
        var adId: String? = null
        var enabled = false
        var adNumber = 0
        var sponsors: List<Sponsor>? = null
        // Bit n marks element n as read; all four give 0b1111 = 15, and unseen fields keep null,
        // false or 0.
        var bitField = 0

        var shouldContinue = true
        while (shouldContinue) {
            // Any index other than 0 to 3 or -1 throws tf.g_2 with that index.
            when (val index = compositeDecoder.p(descriptor)) {
                0 -> {
                    adId = compositeDecoder.u(descriptor, 0)
                    bitField = bitField or 0b000000000000001
                }
                1 -> {
                    enabled = compositeDecoder.x(descriptor, 1)
                    bitField = bitField or 0b000000000000010
                }
                2 -> {
                    adNumber = compositeDecoder.k(descriptor, 2)
                    bitField = bitField or 0b000000000000100
                }
                3 -> {
                    // The list read so far goes back in, so a repeated index 3 sees the earlier
                    // value.
                    sponsors = compositeDecoder.i(descriptor, 3, childSerializers[3], sponsors) as List<Sponsor>?
                    bitField = bitField or 0b000000000001000
                }
                -1 -> shouldContinue = false
                else -> throw tf.g_2(index)
            }
        }

        compositeDecoder.f(descriptor)

        return Ads(
            bitField,
            adId,
            enabled,
            adNumber,
            sponsors
        )
    }

    override fun d(): g_2 = descriptor
}
