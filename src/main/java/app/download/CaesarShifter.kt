/*
 * Shifts one character of a string forward through a chain of alphabets, carrying over into the
 * next alphabet when the shift runs past the end of the current one. The x3.e_2 overrides return
 * fixed values, or the alphabet list, based only on the sign or value of their argument. shiftChar
 * does the real work and uses no state other than alphabets.
 */
package app.download

class CaesarShifter(
  val alphabets: List<String> = listOf(
    "abcdefghijklmnopqrstuvwxyz", // Lowercase
    "ABCDEFGHIJKLMNOPQRSTUVWXYZ", // Uppercase
    "0123456789"                  // Numbers
  )
) : x3.e_2 {
  override fun f(): Int {
    return 1
  }

  override fun a(time: Long): Int {
    // A negative time gives 0, and zero or above gives -1.
    return if (time < 0) 0 else -1
  }

  override fun c(index: Int): Long {
    // The call is passed whether index is 0, and the method returns 0 for every index.
    w1.c_2.b(index == 0)
    return 0
  }

  override fun d(time: Long): List<String> {
    return if (time >= 0) alphabets else emptyList()
  }

  /**
   * Shifts one character of the string across the alphabets.
   * The character is picked by counting back from the end of the string by the shift value.
   *
   * @param k The shift value.
   * @param s The string in which one character will be shifted.
   * @return The string with that character shifted.
   */
  fun shiftChar(k: Int, s: String): String {
    if (s.isEmpty()) return s // Handle empty string

    // Pick the character to shift, counted back from the end of the string
    val lastCharIndex = s.length - (((k - 1).coerceAtLeast(0) % s.length) + 1)
    var lastChar = s[lastCharIndex]

    val shiftedChar = when {
      k == 0 -> lastChar // If k == 0, return the character as-is
      else -> {
        var alphabetIndex = -1
        var alphabetChar = -1

        // Find the alphabet and the index in it where the character belongs
        for ((index, alphabet) in alphabets.withIndex()) {
          val charIndex = alphabet.indexOf(lastChar)
          if (charIndex != -1) {
            alphabetIndex = index
            alphabetChar = charIndex
            break
          }
        }

        // If the character was found in an alphabet
        if (alphabetIndex != -1) {
          var shiftCount = k
          // Shift the characters based on k across alphabets
          while (shiftCount > 0) {
            val currentAlphabet = alphabets[alphabetIndex]
            // If the shift exceeds the current alphabet length
            if (shiftCount > currentAlphabet.length - 1 - alphabetChar) {
              shiftCount -= (currentAlphabet.length - alphabetChar)
              alphabetChar = 0 // Reset to the beginning of the next alphabet
              // Move to the next alphabet
              alphabetIndex = when (alphabetIndex) {
                0 -> 2 // Move from lowercase to numbers
                1 -> 0 // Move from uppercase to lowercase
                2 -> 1 // Move from numbers to uppercase
                else -> alphabetIndex
              }
            } else {
              alphabetChar += shiftCount // Jump forward in the same alphabet
              shiftCount = 0 // End shifting
            }
          }
          // Set the new shifted character
          lastChar = alphabets[alphabetIndex][alphabetChar]
        }
        lastChar // Return the shifted character
      }
    }

    // Replace the picked character in the string with the shifted character
    return s.substring(0, lastCharIndex) + shiftedChar + s.substring(lastCharIndex + 1)
  }
}
