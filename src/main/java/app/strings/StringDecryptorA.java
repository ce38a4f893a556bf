/*
 * Static helpers: a guarded class lookup, a key derived from HashKeys.hash, XOR decoding of a
 * short array into text, and a hex-based decode routine. The public enabled flag is mutable static
 * state.
 */
package app.strings;

import com.unity3d.services.ads.offerwall._u6dfu6e6u6e7u6e1u6e4;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecryptorA {
    public static boolean enabled = true;

    /**
     * Returns null whenever the guard call returns a positive number; otherwise returns obj's
     * runtime class, which throws NullPointerException for a null obj.
     */
    public static Class<?> classOf(Object obj) {
        if (_u6dfu6e6u6e7u6e1u6e4._ۧۨ۠ۦ() > 0) {
            return null;
        } else {
            return obj.getClass();
        }
    }

    /**
     * A fixed constant XORed with HashKeys.hash of a fixed string, so the value tracks that hash
     * alone.
     */
    public static int keyValue() {
        return 0x1abe65 ^ HashKeys.hash("\u06e5\u06e6\u06e0");
    }

    /**
     * Char i is data[offset + i] XOR key, truncated by the char cast; for example, 0x30 with key 2
     * gives 0x32, '2'. The range must lie inside data.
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
