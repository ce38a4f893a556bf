/*
 * Looks up alphabet[index] and returns that character as a one-character string; an index outside
 * the list throws IndexOutOfBoundsException.
 */
package app.download

/** Maps an index to its character in [alphabet]; [kind] 0 builds the key, 1 the IV. */
class KeyMapper(val kind: Int, private val alphabet: List<Char>) : (Int) -> CharSequence {
    override fun invoke(index: Int): CharSequence = alphabet[index].toString()
}
