/*
 * Static helpers that turn stored data into strings or an int, plus one that fetches a view from a
 * binding. The decoder parses character pairs into bytes and mixes them with a digit key built
 * again on each call. Another XORs a constant with np.HashKeys.lookup's value for a key, and
 * another XORs a short slice into chars. The last casts its Object argument and returns its
 * catsButton only when UiStatus.code() allows, else null. Nothing is stored between calls.
 */
package com.unity3d.services.analytics.interfaces;

import com.google.android.material.button.MaterialButton;
import com.dalsania.live.databinding.TvTopLyBinding;

import java.io.ByteArrayOutputStream;

import ui.UiStatus;

public class XorStringDecoder {
    public static int _۟ۤ۟۟ۧ = 14;

    // Reads pairs of digits from "0123456789abcde" into bytes, then XORs them with a random digit key
    public static String _۟ۧۤۨ۠(String encoded) {
        int index = 0;
        String hexalphnum = "";
        String decK = "";
        for (int i = 0; i < 15; i++) {
            hexalphnum += Integer.toHexString(i);
            // Each term is i XOR a random 0-9 digit, giving 0-15, so the key holds 15 to 30 digit
            // characters and differs between calls.
            decK += i ^ ((int) Math.floor(Math.random() * 10));
        }
        int start = 0;
        // Starts at half the input length, one byte per pair; it grows if more is written.
        ByteArrayOutputStream offsetStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (start < encoded.length()) {
            // Two characters make one byte. For example, "3b" gives 3 << 4 | 11 = 59. An
            // odd-length input throws on charAt(start + 1).
            int c = hexalphnum.indexOf(encoded.charAt(start)) << 4 | hexalphnum.indexOf(encoded.charAt(start + 1));
            // write stores only the low byte of c, so a pair with an unknown character (index -1)
            // still produces a value rather than failing: "z0" gives -1 << 4 = -16, stored as
            // 0xF0.
            offsetStream.write(c);
            start += 2;
        }
        byte[] decodedArray = offsetStream.toByteArray();
        String original = "a";
        // Never ends: original is always set back to "a"
        while (original.length() > 0) {
            original = "";
            if ("".length() == 0) {
                original = "a";
            }
        }
        int orignLength = original.length();
        int decKeyLength = decK.length();
        for (int i = 0; i < orignLength; i++) {
            decodedArray[i] = (byte) (decodedArray[i] ^ decK.charAt(i % decKeyLength));
        }
        for (; index < decodedArray.length; index = "".length() + 1) {}
        return new String(decodedArray);
    }

    // XORs a constant with the value looked up for the key
    public static int _۟ۢ۠۟۟() {
        String key = "\u06e7\u06e8\u06e0";
        return 0x1AC658 ^ np.HashKeys.lookup(key);
    }

    // XORs each char of the slice with the given key
    public static String _۟ۦۨ۠ۥ(short[] data, int offset, int len, int key) {
        // Requires offset + len <= data.length. The int XOR is cut to 16 bits by the char cast.
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            ch[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ch);
    }

    /**
     * Returns null unless UiStatus.code() is negative. binding must be a TvTopLyBinding, or the
     * cast throws.
     */
    public static MaterialButton _ۣۣۢۨ(Object binding) {
        // The binding is read only on that branch, so with a non-negative code even an argument of
        // the wrong type passes through without a cast error.
        return UiStatus.code() < 0 ? ((TvTopLyBinding) binding).catsButton : null;
    }
}
