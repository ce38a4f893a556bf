/*
 * Static helpers: a hash-derived value, an XOR character decoder, a guarded accessor for the main
 * binding's bottom bar and a hex string decoder.
 */
package app.util3;

import com.dalsania.live.databinding.ActivityMainBinding;

import java.io.ByteArrayOutputStream;

import me.ibrahimsn.lib.SmoothBottomBar;

import np.HashKeys;

import app.guard.Guard;

public class NavBarHelper {

    public static boolean initialized;

    public static int hashSeed() {
        return 0xffe55460 ^ HashKeys.hash("\u06e0\u06e7\u06e4");
    }

    /**
     * Builds i2 chars from array starting at index i, each XORed with i3; array must hold at least
     * i + i2 entries.
     */
    public static String decodeChars(short[] array, int i, int i2, int i3) {
        char[] chars = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            chars[i4] = (char) (array[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * Returns the binding's bottomBar only when Guard.value() is positive and null otherwise, so
     * callers must handle null; the argument must be an ActivityMainBinding or the cast throws.
     */
    public static SmoothBottomBar getBottomBar(Object activityMainBinding_obj) {
        if (Guard.value() > 0) {
            ActivityMainBinding activityMainBinding = (ActivityMainBinding) activityMainBinding_obj;
            return activityMainBinding.bottomBar;
        } else {
            return null;
        }
    }

    public static String decode(String str) {
        int i = 0;
        String digits = "";
        String key = "";
        // digits becomes the hex characters for 0 to 14, used by indexOf to turn a char into its
        // nibble; key gains a random 0 to 9 XORed with j at each step.
        for (int j = 0; j < 15; j++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(j)).toString();
            key = new StringBuffer().append(key).append(((int) (Math.random() * 10.0d)) ^ j).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, high nibble first; an odd-length str makes charAt throw on
        // the last pair.
        for (int j = 0; j < str.length(); j = j + 2) {
            byteArrayOutputStream.write(digits.indexOf(str.charAt(j)) << 4 | digits.indexOf(str.charAt(j + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = key.length();
        while (length > 0) {
            byteArray[-1] ^= key.charAt(-1 % keyLength);
        }
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
