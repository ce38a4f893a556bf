/*
 * Decodes strings from encoded data. decodeChars XORs a short slice with one key and returns the
 * chars. decode builds bytes from hex digit pairs and XORs them with a random digit key. hashKey
 * combines a fixed constant with a HashKeys hash by XOR, and no method touches flag.
 */
package app.quamerex.v2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderE {
    public static boolean flag;

    public static String decodeChars(short[] positions, int offset, int len,
                              int xorKey) {
        // A len of 0 returns "", and a negative len throws NegativeArraySizeException.
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (positions[offset + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static int hashKey() {
        return 0x1aaa8f ^ HashKeys.hashOf("\u06e0\u06df\u06e0");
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
            // A character that is not in "0123456789abcde", such as 'f', gives an indexOf of -1.
            // As the low digit, the OR becomes -1 and write keeps 0xff, so "3f" turns into 0xff.
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // throws as soon as any byte was decoded
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        // The platform default charset turns the bytes into text.
        return new String(bytes);
    }
}
