/*
 * Decodes strings in two independent ways. decodeChars XORs a run of shorts with a single int key.
 * decode parses hex pairs into bytes, XORs each byte with a random key of ASCII digits, and builds
 * a String. hashKey returns a fixed constant XORed with a HashKeys hash, and no method reads the
 * static flag.
 */
package app.quamerex.legacy;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderB {
    public static boolean flag = true;

    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            // If offset + len goes past the array end, this throws ArrayIndexOutOfBoundsException.
            decoded[i] = (char) (positions[offset + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static int hashKey() {
        return 0xffe53a37 ^ HashKeys.hashOf("\u06e7\u06e4\u06e5");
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
            // Each pair becomes one byte, high digit first, so "4a" gives 4 << 4 | 10 = 74; an
            // odd-length input throws at charAt(i + 1).
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            // Key characters are ASCII digits 0x30 to 0x39, so only the low six bits of each byte
            // change.
            bytes[i] ^= key.charAt((i % keyLength));
        }
        // never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {
        }
        // The bytes are read in the platform default charset.
        return new String(bytes);
    }
}
