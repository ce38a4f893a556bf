/*
 * Holds a name, optional extras bytes and a priority as an immutable value. Its equality, hash and
 * text all compare extras by content, not by array identity. builder() returns a fresh h1_2 on
 * every call, with its A preset to i8.d_2.DEFAULT.
 */
package metrics.encoders

import android.util.Base64
import androidx.lifecycle.h1_2
import java.util.Arrays

class TransportContext (
    @JvmField val name: String, @JvmField val extras: ByteArray?,
    @JvmField val priority: i8.d_2
) {

    companion object {
        @JvmStatic
        fun builder(): h1_2 {
            val builder = h1_2(24, false)
            builder.A = i8.d_2.DEFAULT
            return builder
        }
    }

    override fun equals(`object`: Any?): Boolean {
        return if (`object` === this) {
            true
        } else if (`object` is TransportContext) {
            (name == `object`.name
                    && Arrays.equals(extras, `object`.extras)
                    && priority == (`object`.priority))
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result xor 1000003
        // Each field is folded in as result * 1000003 xor its hash. Null extras count as 0, so
        // equal objects always share a hash.
        result = result * 1000003 xor (if (extras == null) 0 else extras.contentHashCode())
        result = result * 1000003 xor priority.hashCode()
        return result
    }

    override fun toString(): String {
        return String.format(
            "TransportContext(%s, %s, %s)",
            name,
            priority,
            if (extras == null) "" else Base64.encodeToString(extras, Base64.NO_WRAP)
        )
    }
}
