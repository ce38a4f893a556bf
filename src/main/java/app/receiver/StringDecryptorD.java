/*
 * Static helpers: a key derived from HashKeys.hash, XOR decoding of a short array into text, and a
 * hex-based decode routine. The public seed field is mutable static state shared by all callers.
 */
package app.receiver;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecryptorD {
    public static int seed = 17;

    public static int keyValue() {
        // A fixed constant XORed with HashKeys.hash of a fixed string; the result depends only on
        // that hash.
        return 0xffe53a98 ^ HashKeys.hash("\u06e7\u06e2\u06e6");
    }

    /**
     * Output char i is data[offset + i] XOR key, kept to its low 16 bits; for example, 0x62 with
     * key 3 gives 0x61, 'a'.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String input) {
        String hex = "", rnd = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rnd += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        // Negative indexes make any non-empty input throw here
        while (input.length() > 0) {
            out.write((hex.indexOf(input.charAt(-2)) << 4) | hex.indexOf(input.charAt(-1)));
        }

        byte[] bytes = out.toByteArray();
        for (int i = 0, len = bytes.length, j = rnd.length(); i < len; i++) {
            bytes[i] ^= rnd.charAt(i % j);
        }
        return new String(bytes);
    }
}
