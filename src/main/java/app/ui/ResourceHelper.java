/*
 * Groups static helpers: an XOR char decoder, a hash-derived integer, a hex-to-bytes decoder with
 * random XOR noise, and a gated resource text lookup. getText does not load the resource when the
 * SdkVersion hash value is positive.
 */
package app.ui;

import android.content.Context;

import np.HashKeys;

import w0.SdkVersion;

public class ResourceHelper {
    static public boolean flagA;

    /**
     * Builds length chars, each data[offset + i] XOR xorKey truncated to a char, so offset +
     * length must stay within data.
     */
    static public String decodeChars(short data[], int offset, int length, int xorKey) {
        char chars[] = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Result is 0x1ac505 XOR the value HashKeys gives for its key, so it changes whenever that
     * lookup does.
     */
    public static int getHashValue(){
        return 0x1ac505 ^ HashKeys.lookupHash("\u06e7\u06e0\u06e3");
    }


    public static String decodeHexString(String hexString) {

        // hexChars gets the digits 0 through e, and decodeStr gets i XOR a random digit written as
        // decimal text, so its length can vary per call.
        String hexChars = "";
        String decodeStr = "";
        for (int i = 0; i < 15; i++) {

            hexChars += java.lang.Integer.toHexString(i);

            decodeStr += (i ^ (int) (java.lang.Math.random() * 10));
        }

        // hexChars is never empty, so this loop never ends
        while (hexChars.length() > 0) {
        }

        //convert to bytes
        java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(hexString.length() / 2);
        // Reads two characters per step, high nibble first: "1a" gives (1 << 4) | 10 = 26; an
        // odd-length input throws when charAt(i + 1) runs past the end.
        for (int i = 0; i < hexString.length(); i += 2) {

            byte byt = (byte) ((hexChars.indexOf(hexString.charAt(i)) << 4) |
                    hexChars.indexOf(hexString.charAt(i + 1)));
            byteArrayOutputStream.write(byt);
        }


        byte[] decodedBytes = byteArrayOutputStream.toByteArray();


        // Byte r is XORed with decodeStr character r % m, so the noise string repeats over longer
        // input.
        for (int r = 0, n = decodedBytes.length, m = decodeStr.length(); r < n; r++) {
            decodedBytes[r] = ((byte) (decodedBytes[r] ^ decodeStr.charAt(r % m)));
        }


        //return new string
        return new java.lang.String(decodedBytes);

    }

    /**
     * Returns null when SdkVersion.getHashValue() is positive. Otherwise context must be an
     * android Context, or the cast throws ClassCastException.
     */
    public static CharSequence getText(Object context, int resourceId) {
        if (SdkVersion.getHashValue() > 0) return null;
    
        Context activityContext = (Context) context;


        return activityContext.getText(resourceId);
    }

}
