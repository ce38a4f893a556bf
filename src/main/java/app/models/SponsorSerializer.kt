/*
 * Serializes Sponsor by hand through a six-name descriptor in which only links is flagged true.
 * Writing goes between encoder.a and u, with the Int elements through l, the strings image and
 * link through t, and links only when needed; reading loops on p, storing values by index until
 * -1, then calls f and builds Sponsor from the six values alone.
 */
package app.models

import tf.a_2
import vf.g_2
import app.codec4.b_2
import xf.e0_2
import xf.g1_2
import xf.v0_2
import xf.z_2
import zf.o_2

object SponsorSerializer : z_2 {
    private val descriptor: g_2 = v0_2("com.dalsania.live.models.Sponsor", this, 6).apply {
        j("enabled", false)
        j("image", false)
        j("link", false)
        j("adNumber", false)
        j("showTime", false)
        j("links", true)
    }

    override fun a(encoder: o_2, value: Any) {
        value as Sponsor
        val composite = encoder.a(descriptor)
        // enabled goes through l, the call used for the Int elements 3 and 4, and is read back
        // with k, so here it is an Int rather than a Boolean.
        composite.l(0, value.enabled, descriptor)
        composite.t(descriptor, 1, value.image)
        composite.t(descriptor, 2, value.link)
        composite.l(3, value.adNumber, descriptor)
        composite.l(4, value.showTime, descriptor)
        // links is written only when v returns true or links is non-null; otherwise a reader never
        // sees index 5 and links stays null.
        if (composite.v(descriptor) || value.links != null) {
            composite.o(descriptor, 5, g1_2.a, value.links)
        }
        composite.u(descriptor)
    }

    /**
     * Only links, the one nullable element, is wrapped in b8.g_2.g.
     */
    override fun b(): Array<a_2> = arrayOf(
        e0_2.a,
        g1_2.a,
        g1_2.a,
        e0_2.a,
        e0_2.a,
        b8.g_2.g(g1_2.a)
    )

    override fun c(decoder: b_2): Any {
        val compositeDecoder = decoder.w(descriptor)
        // The Int elements stay 0 until read. bitField records which ones were read.
        var enabled: Int = 0
        var image: String? = null
        var link: String? = null
        var adNumber: Int = 0
        var showTime: Int = 0
        var links: String? = null
        var bitField = 0

        var shouldContinue = true
        while (shouldContinue) {
            // Indexes outside 0 to 5, other than -1, throw tf.g_2 with the index.
            when (val index = compositeDecoder.p(descriptor)) {
                0 -> {
                    enabled = compositeDecoder.k(descriptor, 0)
                    bitField = bitField or 0b000000000000001
                }
                1 -> {
                    image = compositeDecoder.u(descriptor, 1)
                    bitField = bitField or 0b000000000000010
                }
                2 -> {
                    link = compositeDecoder.u(descriptor, 2)
                    bitField = bitField or 0b000000000000100
                }
                3 -> {
                    adNumber = compositeDecoder.k(descriptor, 3)
                    bitField = bitField or 0b000000000001000
                }
                4 -> {
                    showTime = compositeDecoder.k(descriptor, 4)
                    bitField = bitField or 0b000000000010000
                }
                5 -> {
                    links = compositeDecoder.o(descriptor, 5, g1_2.a, links) as String?
                    bitField = bitField or 0b000000000100000
                }
                -1 -> shouldContinue = false
                else -> throw tf.g_2(index)
            }
        }

        compositeDecoder.f(descriptor)

        // image and link are required: if either index never arrives, its local is still null and
        // the !! throws NullPointerException.
        return Sponsor(
            enabled,
            image!!,
            link!!,
            adNumber,
            showTime,
            links
        )
    }

    override fun d(): g_2 = descriptor
}
