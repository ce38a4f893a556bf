/*
 * Static helpers for building strings from encoded input, a HashKeys-based key, and the top layout
 * of a main activity binding. decodeChars XORs a slice of shorts with a key, and decodeString
 * parses hex pairs before masking them.
 */
package app.bindings;

import com.dalsania.live.databinding.ActivityMainBinding;
import com.dalsania.live.databinding.TvTopLyBinding;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

import app.util3.NavBarHelper;

public class StringDecoderThree {
    public static boolean initialized;

    /**
     * XORs length values starting at offset with key, one char each; offset plus length must fit
     * in data.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] out = new char[length];
        int i = 0;
        while(i < length) {
            int next = i + 1;
            out[i] = ((char)(data[i + offset] ^ key));
            i = next;
        }

        return new String(out);
    }

    public static String decodeString(String line) {
        int n = 0x10;
        String hexDigits = "";
        String mask = "";
        int k;
        // Fifteen passes, so hexDigits holds "0" to "e" only, and the mask gets one random number
        // per pass.
        for(k = 0; k < n - 1; ++k) {
            hexDigits = hexDigits + Integer.toHexString(k);
            mask = mask + (((int)(Math.random() * 0xA) ^ k));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(line.length() / 2);
        // Two characters make one byte, high nibble first, so "3c" gives 0x3C; an odd length
        // throws on the final pair.
        for(k = 0; k < line.length(); k += 2) {
            stream.write((hexDigits.indexOf(line.charAt(k)) << 4) | hexDigits.indexOf(line.charAt(k + 1)));
        }

        byte[] bytes = stream.toByteArray();
        n = bytes.length;
        int maskLength = mask.length();
        // any non-empty result fails here on the negative index
        while(n > 0) {
            bytes[-1] ^= mask.charAt(-1 % maskLength);
        }

        // reached only with an empty result, so the body never runs
        for(k = 0; k < bytes.length; k = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int hashKey() {
        return HashKeys.keyFor("\u06E5\u06DF\u06E4") ^ 0x1ABDA8;
    }

    /**
     * Returns the binding's topLayout only when NavBarHelper.guardValue() is negative and
     * otherwise returns null; in the negative case binding must be an ActivityMainBinding or the
     * cast throws.
     */
    public static TvTopLyBinding getTopBinding(Object binding) {
        if(NavBarHelper.guardValue() < 0) {
            return ((ActivityMainBinding)binding).topLayout;
        }

        return null;
    }
}
