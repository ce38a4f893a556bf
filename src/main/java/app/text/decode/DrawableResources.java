/*
 * Supplies a drawable through Context.getDrawable when SdkVersion.hashValue is negative and null
 * otherwise. It also carries two string helpers: one reads hex pairs as bytes and XORs them with a
 * per-call key, the other XORs a short array with a single mask.
 */
package app.text.decode;

import android.content.Context;
import android.graphics.drawable.Drawable;

import np.HashKeys;

import w0.SdkVersion;

public class DrawableResources {

    public static int seed = -28;

    public static int hashValue() {
        return 0x1ac255 ^ HashKeys.lookup("\u06e6\u06e5\u06e1");
    }

    public static Drawable getDrawable(Object context, int id) {
        // context must be a Context or the cast throws ClassCastException; when the hash value is
        // zero or more, null comes back without touching it.
        return SdkVersion.hashValue() < 0 ? ((Context) context).getDrawable(id) : null;
    }

    public static String decodeString(String str) {

        java.lang.StringBuffer charsList = new java.lang.StringBuffer("");
        java.lang.StringBuffer keysList = new java.lang.StringBuffer("");


        for (int i = 0x0000000000000000; i < 0x000000000000000F; i++) {
            charsList.append(java.lang.Integer.toHexString(i));
            // Key digits come from Math.random, so they change on every call.
            keysList.append(i ^ ((int) (Math.random() * 10)));

        }

        // charsList is never empty here, so this never ends
        while (charsList.length() > 0) {
        }


        java.io.ByteArrayOutputStream bOut = new java.io.ByteArrayOutputStream
                (str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            // Example: the pair "4a" yields (4 << 4) | 10, which is 74.
            bOut.write(
                    (byte) ((charsList.indexOf("" + str.charAt(i)) << 4) | charsList
                            .indexOf("" + str.charAt(i + 1)))
            );
        }
        byte[] bytes = bOut.toByteArray();

        int keyLen = keysList.length();
        // Key characters repeat cyclically: byte i uses key character i % keyLen.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= keysList.charAt(i % keyLen);


        return new java.lang.String(bytes);
    }

    public static String decode(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) (data[offset + i] ^ mask);
        return new String(chars);
    }

}
