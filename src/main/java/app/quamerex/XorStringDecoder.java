package app.quamerex;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoder {
    public static int seed = 7;

    /**
     * Each char is the short at offset + i XOR xorKey, cut to 16 bits: 0x48 ^ 0x20 gives 'h'. The
     * range offset to offset + len - 1 must lie inside positions.
     */
    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (positions[offset + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static int hashKey() {
        return 0x1ab996 ^ HashKeys.hashOf("\u06e4\u06df\u06e3");
    }

    public static String decode(String input) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        // hex digits "0" to "e" and a key that is random on every call
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // Each step appends a value from 0 to 15 in decimal, so the key holds 15 to 30 digit
            // characters.
            key = key + (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Two input characters make one byte, high digit first; an odd length throws on the
            // last charAt.
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // throws as soon as any byte was decoded
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLength);
        }
        // never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }
}
