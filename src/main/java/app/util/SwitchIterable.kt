/*
 * Builds an iterator by switching on kind: 0 and 1 cast source to different types, and any other
 * kind takes the last branch; a mismatched source fails only when iterator() is called.
 */
package app.util

class SwitchIterable(
    val source: Any?,
    val kind: Int,
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        val kind = this.kind
        val source = this.source
        return when (kind) {
            0 -> ff.b_2(source as ef.i)
            1 -> ef.b_2(kotlin.jvm.internal.z_2.e((source as androidx.lifecycle.h_2).y as Array<Any?>))
            else -> je.p_2(source as xf.u_2)
        }
    }
}
