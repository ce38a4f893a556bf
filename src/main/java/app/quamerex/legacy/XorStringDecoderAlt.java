/*
 * Turns encoded data back into strings. decodeChars XORs a slice of a short array with one int
 * key, and decode reads hex digit pairs into bytes and XORs each byte with a key of digit
 * characters that is built anew on each call. hashKey XORs a fixed constant with a HashKeys hash.
 * The methods share no state.
 */
package app.quamerex.legacy;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderAlt {
    public static boolean flag;

    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // The cast keeps the low 16 bits, so positions[offset] = 0x48 with xorKey 0x20 gives
            // 0x68, 'h'.
            decoded[i] = (char) (positions[offset + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static int hashKey() {
        return 0x1aab20 ^ HashKeys.hashOf("\u06e0\u06e3\u06e0");
    }

    public static String decode(String input) {
        String hexDigits = "";
        String key = "";
        // hex digits "0" to "e" and a key that is random on every call
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        // throws for any non-empty input
        while (input.length() > 0) {
            out.write((hexDigits.indexOf(input.charAt(-2)) << 4) | hexDigits.indexOf(input.charAt(-1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            // The key repeats every keyLength bytes, so with a 15-character key byte 15 reuses
            // key.charAt(0).
            bytes[i] ^= key.charAt((i % keyLength));
        }
        return new String(bytes);
    }
}
