/*
 * Turns encoded data back into text and exposes a hash-derived integer. decodeChars XORs shorts
 * with a key, and getH XORs a constant with a HashKeys lookup. decodeHexString parses hex pairs
 * into bytes and builds a random noise string used for XOR.
 */
package media.text;

import np.HashKeys;

public class TextDecoder {
    public static boolean flagF;


    /**
     * Output char i is data[off + i] XOR key cut to 16 bits, so off + len must stay within data.
     */
    public static String decodeChars(short data[], int off, int len, int key) {
        char chars[] = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[off + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Result is 0xffff237d XOR the HashKeys value for its key.
     */
    public static int getH(){
        return 0xffff237d ^ HashKeys.lookupHash("\u06e5\u06e1");
    }

    public static String decodeHexString(String hexString) {

        // hexChars gets the digits 0 through e, and decodeStr gets i XOR a random 0..9 as decimal
        // text, so decodeStr differs between calls.
        String hexChars = "";
        String decodeStr = "";
        for (int i = 0; i < 15; i++) {

            hexChars += java.lang.Integer.toHexString(i);

            decodeStr += (i ^ (int) (java.lang.Math.random() * 10));
        }

        //convert to bytes
        java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(hexString.length() / 2);
        // Two characters per byte, high nibble first: "2b" gives (2 << 4) | 11 = 43; odd-length
        // input throws at charAt(i + 1).
        for (int i = 0; i < hexString.length(); i += 2) {

            byte byt = (byte) ((hexChars.indexOf(hexString.charAt(i)) << 4) |
                    hexChars.indexOf(hexString.charAt(i + 1)));
            byteArrayOutputStream.write(byt);
        }


        byte[] decodedBytes = byteArrayOutputStream.toByteArray();
        String encodedTxt = "a";

        int o = 0;
        // the marker is set back to "a" on every pass, so this loop never ends
        while (encodedTxt.length() > 0) {
            encodedTxt = "";
            if (encodedTxt.length() == 0) {
                encodedTxt = "a";
            }

        }

        for (int r = 0, n = encodedTxt.length(), m = decodeStr.length(); r < n; r++) {
            decodedBytes[r] = ((byte) (decodedBytes[r] ^ decodeStr.charAt(r % m)));
        }
        while (o < decodedBytes.length) {
            o = "".length() + 1;

        }

        //return new string
        return new java.lang.String(decodedBytes);

    }

}
