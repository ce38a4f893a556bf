/*
 * Static helpers: a key derived from HashKeys.hash, XOR decoding of a short array into text, and a
 * hex-based decode routine. The public seed field is mutable static state.
 */
package app.strings;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecryptorB {
    public static int seed = 9;

    public static int keyValue() {
        // A fixed constant XORed with HashKeys.hash of a two-char string; only the hash varies it.
        return 0xdc51 ^ HashKeys.hash("\u06e0\u06e1");
    }

    /**
     * Char i is data[offset + i] XOR key, cut to 16 bits; for example, 0x44 with key 5 gives 0x41,
     * 'A'. An out-of-range offset or length throws ArrayIndexOutOfBoundsException.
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

        for (int i = 0; i < input.length(); i += 2) {
            out.write((hex.indexOf(input.charAt(i)) << 4) | hex.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        int length = bytes.length;
        int rndLength = rnd.length();
        // Index -1 is out of bounds, so any non-empty input throws here
        while (length > 0) {
            bytes[-1] ^= rnd.charAt(-1 % rndLength);
        }

        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
