/*
 * Serializes PlaylistItem by hand through a twelve-name descriptor that follows the constructor
 * order and adds isFav as element 11. Writing goes between encoder.a and u; reading loops on p,
 * storing each value by index and setting its bit until -1, then calls f and passes the mask and
 * all twelve values to a PlaylistItem constructor. Unlike the Room and Parcel paths, this one
 * writes and reads isFav.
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

object PlaylistItemSerializer : z_2 {
    /**
     * The flag is true exactly for origin, cookie, id and isFav, the four properties with
     * defaults; all the rest, nullable or not, are flagged false.
     */
    private val descriptor: g_2 = v0_2("com.dalsania.live.models.PlaylistItem", this, 12).apply {
        j("name", false)
        j("groupTitle", false)
        j("logo", false)
        j("link", false)
        j("userAgent", false)
        j("referrer", false)
        j("origin", true)
        j("cookie", true)
        j("drmLicense", false)
        j("drmScheme", false)
        j("id", true)
        j("isFav", true)
    }

    override fun a(encoder: o_2, value: Any) {
        value as PlaylistItem
        val composite = encoder.a(descriptor)
        // Nullable strings go through o with g1_2.a, while link, the one non-null string, goes
        // through t.
        composite.o(descriptor, 0, g1_2.a, value.name)
        composite.o(descriptor, 1, g1_2.a, value.groupTitle)
        composite.o(descriptor, 2, g1_2.a, value.logo)
        composite.t(descriptor, 3, value.link)
        composite.o(descriptor, 4, g1_2.a, value.userAgent)
        composite.o(descriptor, 5, g1_2.a, value.referrer)
        // Each flagged element is written only when v returns true or its value differs from its
        // default: non-null for origin, cookie and id, true for isFav.
        if (composite.v(descriptor) || value.origin != null) {
            composite.o(descriptor, 6, g1_2.a, value.origin)
        }
        if (composite.v(descriptor) || value.cookie != null) {
            composite.o(descriptor, 7, g1_2.a, value.cookie)
        }
        composite.o(descriptor, 8, g1_2.a, value.drmLicense)
        composite.o(descriptor, 9, g1_2.a, value.drmScheme)
        if (composite.v(descriptor) || value.id != null) {
            composite.o(descriptor, 10, e0_2.a, value.id)
        }
        if (composite.v(descriptor) || value.isFav) {
            composite.c(descriptor, 11, value.isFav)
        }
        composite.u(descriptor)
    }

    /**
     * Ten entries wrap their serializer in b8.g_2.g; only link (g1_2.a) and isFav (f_2.a) are
     * bare, matching the two non-null properties.
     */
    override fun b(): Array<a_2> = arrayOf(
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        g1_2.a,
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(g1_2.a),
        b8.g_2.g(e0_2.a),
        f_2.a
    )

    override fun c(decoder: b_2): Any {
        val compositeDecoder = decoder.w(descriptor)
        var name: String? = null
        var groupTitle: String? = null
        var logo: String? = null
        var link: String? = null
        var userAgent: String? = null
        var referrer: String? = null
        var origin: String? = null
        var cookie: String? = null
        var drmLicense: String? = null
        var drmScheme: String? = null
        var id: Int? = null
        var isFav = false
        // Bit n marks element n as read; input holding only name and link gives 0b1001 = 9, and
        // isFav adds 0b1000_0000_0000 = 2048.
        var bitField = 0

        var shouldContinue = true
        while (shouldContinue) {
            // Indexes outside 0 to 11, other than -1, throw tf.g_2 with the index.
            when (val index = compositeDecoder.p(descriptor)) {
                0 -> {
                    name = compositeDecoder.o(descriptor, 0, g1_2.a, name) as String?
                    bitField = bitField or 0b000000000000001
                }
                1 -> {
                    groupTitle = compositeDecoder.o(descriptor, 1, g1_2.a, groupTitle) as String?
                    bitField = bitField or 0b000000000000010
                }
                2 -> {
                    logo = compositeDecoder.o(descriptor, 2, g1_2.a, logo) as String?
                    bitField = bitField or 0b000000000000100
                }
                3 -> {
                    // link is read with u, so its local stays null only if index 3 never arrives.
                    link = compositeDecoder.u(descriptor, 3)
                    bitField = bitField or 0b000000000001000
                }
                4 -> {
                    userAgent = compositeDecoder.o(descriptor, 4, g1_2.a, userAgent) as String?
                    bitField = bitField or 0b000000000010000
                }
                5 -> {
                    referrer = compositeDecoder.o(descriptor, 5, g1_2.a, referrer) as String?
                    bitField = bitField or 0b000000000100000
                }
                6 -> {
                    origin = compositeDecoder.o(descriptor, 6, g1_2.a, origin) as String?
                    bitField = bitField or 0b000000001000000
                }
                7 -> {
                    cookie = compositeDecoder.o(descriptor, 7, g1_2.a, cookie) as String?
                    bitField = bitField or 0b000000010000000
                }
                8 -> {
                    drmLicense = compositeDecoder.o(descriptor, 8, g1_2.a, drmLicense) as String?
                    bitField = bitField or 0b000000100000000
                }
                9 -> {
                    drmScheme = compositeDecoder.o(descriptor, 9, g1_2.a, drmScheme) as String?
                    bitField = bitField or 0b000001000000000
                }
                10 -> {
                    id = compositeDecoder.o(descriptor, 10, e0_2.a, id) as Int?
                    bitField = bitField or 0b000010000000000
                }
                11 -> {
                    // isFav is read with x, as enabled is in AdsSerializer, and keeps false when
                    // element 11 is absent.
                    isFav = compositeDecoder.x(descriptor, 11)
                    bitField = bitField or 0b000100000000000
                }
                -1 -> shouldContinue = false
                else -> throw tf.g_2(index)
            }
        }

        compositeDecoder.f(descriptor)

        // The mask goes first, followed by the twelve values in descriptor order.
        return PlaylistItem(
            bitField,
            name,
            groupTitle,
            logo,
            link,
            userAgent,
            referrer,
            origin,
            cookie,
            drmLicense,
            drmScheme,
            id,
            isFav
        )
    }

    override fun d(): g_2 = descriptor
}
