/*
 * Static helpers: a search-query accessor gated by RuntimeGuard.state, a key derived from
 * HashKeys.hash, XOR decoding of a short array into text, and a hex-based decode routine. The
 * public seed field is mutable static state.
 */
package app.receiver;

import java.io.ByteArrayOutputStream;

import guards.RuntimeGuard;

import app.channels.PlaylistDetailViewModel;

import np.HashKeys;

public class StringDecryptorC {
    public static int seed = -38;

    /**
     * Returns the view model's searchQuery only when RuntimeGuard.state() is negative, otherwise
     * null; a non-PlaylistDetailViewModel argument throws ClassCastException.
     */
    public static flows.StateValue searchQueryOf(Object obj) {
        if (RuntimeGuard.state() < 0) {
            return ((PlaylistDetailViewModel) obj).searchQuery;
        } else {
            return null;
        }
    }

    /**
     * The result is a fixed constant XORed with HashKeys.hash of a fixed string, so it changes
     * only if that hash does.
     */
    public static int keyValue() {
        return 0x1ab677 ^ HashKeys.hash("\u06e3\u06e1\u06e3");
    }

    /**
     * Each char is data[offset + i] XOR key, cut to 16 bits; for example, 0x40 with key 1 gives
     * 0x41, 'A'. offset + length must not exceed data.length.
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

        // Never ends: hex is never empty here
        while (hex.length() > 0) {
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        for (int i = 0; i < input.length(); i += 2) {
            out.write((hex.indexOf(input.charAt(i)) << 4) | hex.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        for (int i = 0, len = bytes.length, j = rnd.length(); i < len; i++) {
            bytes[i] ^= rnd.charAt(i % j);
        }
        return new String(bytes);
    }
}
