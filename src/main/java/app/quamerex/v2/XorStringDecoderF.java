/*
 * Turns encoded values into strings. decodeChars XORs a run of shorts with one int key. decode
 * reads hex digit pairs into bytes, then XORs them with a digit-character key made fresh on each
 * call. hashKey XORs a fixed constant with a HashKeys hash of a fixed string. The methods share no
 * state and can run in any order.
 */
package app.quamerex.v2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderF {
    public static int offset = -65;

    /**
     * The static field offset is hidden here by the parameter of the same name.
     */
    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // With positions[offset + i] = 0x61 and xorKey 0x01, the char is 0x60.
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
            // Each pair is high digit then low digit, so "1b" gives 16 + 11 = 27.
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
        // The constant and the hashed string fix the result, and changing either one changes it.
        return 0xffe550fb ^ HashKeys.hashOf("\u06e1\u06e4\u06e1");
    }
}
