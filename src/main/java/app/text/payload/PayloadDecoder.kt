/*
 * Groups decoding helpers with one guarded lookup. decodeChars XORs a slice of a ShortArray into
 * text. decodeString reads digit pairs into bytes, XORs them against a string of random digits and
 * builds a String. resolve forwards to Scope.resolve only while ErrorConfig.level() is negative.
 * The methods share no state, and DEFAULT_OFFSET is a mutable static that none of them reads.
 */
package app.text.payload

import java.io.ByteArrayOutputStream

import kotlin.jvm.internal.e_2

import np.HashKeys

import config.ErrorConfig

import app.ui.Scope

import parameter.ParametersHolder

import qualifier.Qualifier

object PayloadDecoder {

    @JvmField
    var DEFAULT_OFFSET = -0x63

    @JvmStatic
    fun decodeChars(
        numbers: ShortArray,
        start: Int,
        length: Int,
        key: Int
    ): String {
        val dump = CharArray(length)
        for (i in 0 until length) {
            val enc = numbers[start + i].toInt()
            // Each short is XORed with key, and toChar keeps the low 16 bits; a slice past the
            // array end throws ArrayIndexOutOfBoundsException.
            dump[i] = (enc xor key).toChar()
        }
        return String(dump)
    }

    @JvmStatic
    fun resolve(scope: Any?, key: Any?, params: Any?, qualifier: Any?): Any? {
        // At level zero or above, null is returned and the arguments are never cast. Otherwise a
        // null scope, or any argument of another type, fails its cast.
        return if (ErrorConfig.level() < 0) {
            (scope as Scope).resolve(
                key as e_2?,
                params as ParametersHolder?,
                qualifier as Qualifier?
            )
        } else {
            null
        }
    }

    @JvmStatic
    fun decodeString(hex: String): String {
        // Digits 0-e, used to read the input two characters per byte.
        val dict = (0 until 15).joinToString("") { it.toString(16) }
        // Each of the 15 entries is a digit 0-9 XORed with its position 0-14 and written in
        // decimal. An entry is therefore one or two characters long (1 xor 14 is 15), and the
        // string differs from call to call.
        val random = (0 until 15)
            .joinToString("") { ((Math.random() * 10).toInt() xor it).toString() }

        val buffer = ByteArrayOutputStream(hex.length / 2)
        while (hex.length > 0) {
            val high = dict.indexOf(hex[-2])
            val low = dict.indexOf(hex[-1])
            buffer.write((high shl 4) or low)
        }

        val data = buffer.toByteArray()
        val keyLen = random.length
        for (i in data.indices) {
            // The mask cycles through random by index modulo its length. Example: with keyLen 20,
            // byte 23 uses random[3].
            val mask = random[i % keyLen].code
            data[i] = (data[i].toInt() xor mask).toByte()
        }
        return String(data)
    }

    @JvmStatic
    fun hashKey(): Int {
        return 0x1abe26 xor HashKeys.hashOf("\u06e5\u06e3\u06e8")
    }
}
