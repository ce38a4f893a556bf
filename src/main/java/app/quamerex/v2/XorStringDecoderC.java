/*
 * Recovers strings from encoded data. decodeChars XORs a slice of a short array with one int key,
 * while decode converts hex pairs to bytes and then XORs them with a per-call key of digit
 * characters. hashKey XORs a fixed constant with a HashKeys hash of a fixed three-character
 * string. Each method works on its arguments alone, with no shared state.
 */
package app.quamerex.v2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderC {
    public static boolean flag = true;

    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // A negative short is sign-extended before the XOR, but the cast to char keeps only
            // the low 16 bits.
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
            // Digits come from "0123456789abcde", so "7c" gives 7 * 16 + 12 = 124.
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        String marker = "a";
        // never ends: the marker is always set back to "a"
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0)
                marker = "a";
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            bytes[i] ^= key.charAt((i % keyLength));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashKey() {
        // The result changes whenever the constant or the hashed string changes.
        return 0xffe55048 ^ HashKeys.hashOf("\u06e1\u06e8\u06e3");
    }
}
