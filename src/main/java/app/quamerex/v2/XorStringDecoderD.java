/*
 * Decodes strings in two ways that share nothing. decodeChars maps each short of a slice to a char
 * through one XOR key. decode turns a hex string into bytes and XORs them with a random digit key
 * made on each call. hashKey XORs a fixed constant with a HashKeys hash.
 */
package app.quamerex.v2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderD {
    public static int offset = 94;

    /**
     * The parameter offset hides the static field offset, so this method uses only the argument.
     */
    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // A len of 0 returns "", and a negative len throws NegativeArraySizeException.
            decoded[i] = (char) (positions[offset + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static String decode(String input) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        // hex digits "0" to "e" and a key that is random on every call
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // The ByteArrayOutputStream is sized to input.length() / 2, one byte per pair.
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            // Index i % keyLength wraps the key, so every byte gets a key character.
            bytes[i] ^= key.charAt((i % keyLength));
        }
        // never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashKey() {
        return 0x1aaada ^ HashKeys.hashOf("\u06e0\u06e0\u06e3");
    }
}
