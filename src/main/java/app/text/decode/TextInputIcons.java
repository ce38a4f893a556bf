/*
 * Fetches a TextInputLayout's end icon drawable when a check on an external helper returns a
 * positive value, and null otherwise. It also holds string helpers: decodeString reads hex pairs
 * into bytes and XORs them with a random per-call key, and decode XORs shorts with a mask.
 */
package app.text.decode;

import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.services.ads.operation.show._u6dfu6dfu6e7u6e6u6e8;

import np.HashKeys;

public class TextInputIcons {

    public static int hashValue() {
        return 0x1aba69 ^ HashKeys.lookup("\u06e4\u06e2\u06e6");
    }

    public static boolean enabled;

    public static Drawable getEndIcon(Object textInputLayout) {
        // textInputLayout must be a TextInputLayout when the check passes, or the cast throws
        // ClassCastException.
        return _u6dfu6dfu6e7u6e6u6e8._ۣ۟ۡۥۢ() > 0 ? ((TextInputLayout) textInputLayout).getEndIconDrawable() : null;
    }

    public static String decodeString(String str) {

        java.lang.StringBuffer charsList = new java.lang.StringBuffer("");
        java.lang.StringBuffer keysList = new java.lang.StringBuffer("");


        for (int i = 0x0000000000000000; i < 0x000000000000000F; i++) {
            charsList.append(java.lang.Integer.toHexString(i));
            // Each key entry is i XOR a random 0 to 9, so the key changes between calls.
            keysList.append(i ^ ((int) (Math.random() * 10)));

        }


        java.io.ByteArrayOutputStream bOut = new java.io.ByteArrayOutputStream
                (str.length() / 2);
        // Example: the pair "4a" gives (4 << 4) | 10, which is 74; str needs even length or
        // charAt(i + 1) throws.
        for (int i = 0; i < str.length(); i += 2) {
            bOut.write(
                    (byte) ((charsList.indexOf("" + str.charAt(i)) << 4) | charsList
                            .indexOf("" + str.charAt(i + 1)))
            );
        }
        byte[] bytes = bOut.toByteArray();

        int keyLen = keysList.length();
        // Byte i is XORed with key character i % keyLen, cycling the key.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= keysList.charAt(i % keyLen);

        // never ends when bytes holds more than one byte
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new java.lang.String(bytes);
    }

    public static String decode(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) (data[offset + i] ^ mask);
        return new String(chars);
    }

}
