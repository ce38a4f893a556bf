/*
 * Static helpers that turn stored data into strings or an int. One fills a byte stream from the
 * input and mixes it with a digit key built on each call. One XORs a constant with
 * np.HashKeys.lookup's value for a key, and one XORs a short slice into chars. The boolean field
 * starts false.
 */
package com.unity3d.services.banners.properties;

import java.io.ByteArrayOutputStream;

public class XorStringDecoderA {
    public static boolean _ۣ۠ۨۢ;

    // Reads digits from "0123456789abcde" into bytes, then XORs them with a random digit key
    public static String _ۧ۠ۢۨ(String encoded) {
        int index = 0;
        String hexalphnum = "";
        String decK = "";
        for (int i = 0; i < 15; i++) {
            hexalphnum += Integer.toHexString(i);
            // Each term is 0-15 in decimal, so the key is 15 to 30 characters long and random on
            // every call.
            decK += i ^ ((int) Math.floor(Math.random() * 10));
        }
        ByteArrayOutputStream offsetStream = new ByteArrayOutputStream(encoded.length() / 2);
        // Index -2 is out of bounds, so any non-empty input fails here
        while (encoded.length() > 0) {
            int c = hexalphnum.indexOf(encoded.charAt(-2)) << 4 | hexalphnum.indexOf(encoded.charAt(-1));
            offsetStream.write(c);
        }
        byte[] decodedArray = offsetStream.toByteArray();
        int decodedLength = decodedArray.length;
        int decKeyLength = decK.length();
        for (; index < decodedLength; index++) {
            // Bytes are XORed with digit characters, whose codes are 48-57. For example, '7' is
            // 55. The key repeats once index passes its length.
            decodedArray[index] = (byte) (decodedArray[index] ^ decK.charAt(index % decKeyLength));
        }
        // The bytes are decoded with the platform's default charset.
        return new String(decodedArray);
    }

    // XORs a constant with the value looked up for the key
    public static int ۥۢ۟۟() {
        String key = "\u06e2\u06e0\u06e6";
        // The XOR is reversible: applying the same constant to the result gives the lookup value
        // back.
        return 0xFFE54DF7 ^ np.HashKeys.lookup(key);
    }

    // XORs each char of the slice with the given key
    public static String _۟۠ۤۡۡ(short[] data, int offset, int len, int key) {
        // Requires offset + len <= data.length and len >= 0. Each char keeps only the low 16 bits
        // of the XOR.
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            // A short is sign-extended before the XOR, yet the cast keeps only 16 bits: data 0x48
            // with key 0x20 gives 0x68, the char 'h'.
            ch[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ch);
    }
}
