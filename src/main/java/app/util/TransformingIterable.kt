/*
 * Iterates over itself through one of two wrappers chosen by kind: 0 picks the first, any other
 * value the second.
 */
package app.util

class TransformingIterable(
    val source: ef.j_2,
    val predicate: (Any?) -> Any?,
    val kind: Int,
) : ef.j_2 {

    override fun iterator(): Iterator<Any?> {
        val k = this.kind
        val it = when (k) {
            0 -> ef.f_2(this)
            else -> ef.t_2(this)
        }
        return it
    }
}
