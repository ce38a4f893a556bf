/*
 * Serializes AppData by hand in the same way: a four-name descriptor in which only updateUrl is
 * flagged true, a write pass between encoder.a and u, and a read loop over p that sets one bit per
 * index until -1 and then builds AppData from the mask and the values. sig and updateUrl go
 * through g1_2.a as nullable strings, ads through t and u as a plain string, and dataRows through
 * entry 1 of AppData.childSerializers.
 */
package app.models

import tf.a_2
import vf.g_2
import app.codec4.b_2
import xf.g1_2
import xf.v0_2
import xf.z_2
import zf.o_2

object AppDataSerializer : z_2 {
    private val descriptor: g_2 = v0_2("com.dalsania.live.models.AppData", this, 4).apply {
        j("sig", false)
        j("dataRows", false)
        j("ads", false)
        j("updateUrl", true)
    }

    override fun a(encoder: o_2, value: Any) {
        value as AppData
        val composite = encoder.a(descriptor)
        val childSerializers = AppData.childSerializers
        composite.o(descriptor, 0, g1_2.a, value.sig)
        composite.p(descriptor, 1, childSerializers[1], value.dataRows)
        composite.t(descriptor, 2, value.ads)
        // Element 3 is written only when v returns true or updateUrl is set; if it is skipped,
        // decoding never meets index 3, so updateUrl stays null and bit 3 stays clear, for example
        // a mask of 0b0111 = 7.
        if (composite.v(descriptor) || value.updateUrl != null) {
            composite.o(descriptor, 3, g1_2.a, value.updateUrl)
        }
        composite.u(descriptor)
    }

    override fun b(): Array<a_2?> {
        // b8.g_2.g wraps g1_2.a for the two nullable strings, sig and updateUrl, but not for ads.
        val catListSerializer = AppData.childSerializers
        return arrayOf(
            b8.g_2.g(g1_2.a),
            catListSerializer[1],
            g1_2.a,
            b8.g_2.g(g1_2.a)
        )
    }

    override fun c(decoder: b_2): Any {
        val compositeDecoder = decoder.w(descriptor)
        val catListSerializer = AppData.childSerializers
        var sig: String? = null
        var dataRows: List<Cat?>? = null
        var ads: String? = null
        var updateUrl: String? = null
        var bitField = 0

        var shouldContinue = true
        while (shouldContinue) {
            when (val index = compositeDecoder.p(descriptor)) {
                0 -> {
                    sig = compositeDecoder.o(descriptor, 0, g1_2.a, sig) as String?
                    bitField = bitField or 0b000000000000001
                }
                1 -> {
                    dataRows = compositeDecoder.i(descriptor, 1, catListSerializer[1], dataRows) as List<Cat?>?
                    bitField = bitField or 0b000000000000010
                }
                2 -> {
                    ads = compositeDecoder.u(descriptor, 2)
                    bitField = bitField or 0b000000000000100
                }
                3 -> {
                    updateUrl = compositeDecoder.o(descriptor, 3, g1_2.a, updateUrl) as String?
                    bitField = bitField or 0b000000000001000
                }
                -1 -> shouldContinue = false
                else -> throw tf.g_2(index)
            }
        }
        compositeDecoder.f(descriptor)
        return AppData(
            bitField,
            sig,
            dataRows,
            ads,
            updateUrl
        )
    }

    override fun d(): g_2 = descriptor
}
