/*
 * Turns encoded data back into text. fromShortArray XORs a slice of shorts with a key into chars;
 * decrypt reads a string of two-character pairs into bytes and XORs them with a key string;
 * hashKey masks a HashKeys.hashOf result with a constant. The methods are static and none of them
 * reads the static key field.
 */
package com.dalsania.live.databinding;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoder {

    /**
     * fromShortArray and decrypt each declare their own key, which hides this field inside them.
     */
    public static int key = -0x55;

    public static String fromShortArray(short[] bytes, int start, int size, int key) {
        char[] chars = new char[size];
        for (int i = 0; i < size; i++) {
            // The XOR happens in int, and the cast keeps the low 16 bits: 0x10 with key -0x55
            // (0xFFFFFFAB) gives 0xFFFFFFBB, stored as char 0xFFBB. start + size must not exceed
            // bytes.length, and size 0 yields an empty string.
            chars[i] = (char)(bytes[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decrypt(String str) {
        int i, j;
        String digits = "";
        String key = "";
        for (i = 0; i < 15; i++) {
            digits += Integer.toHexString(i);
            key += ((int)(Math.random() * 10) ^ i);
        }
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream(str.length() / 2);
        // Each pair of characters becomes one byte, with the first as the high nibble; an
        // odd-length str makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        for (i = 0; i < str.length(); i += 2) {
            data.write(
                    digits.indexOf(str.charAt(i)) << 4 |
                    digits.indexOf(str.charAt(i + 1))
            );
        }
        byte[] xordata = data.toByteArray();
        String keyy = "a";
        // Never terminates: keyy is set back to "a" on every pass
        while (keyy.length() > 0) {
            keyy = "";
            // Always true
            if ("".length() == 0) {
                keyy = "a";
            }
        }
        int keysize = keyy.length();
        int keysize2 = key.length();
        for (j = 0; j < keysize; j++) {
            xordata[j] = (byte)(xordata[j] ^ key.charAt(j % keysize2));
        }
        // Decoy loop; it never ends when xordata holds two or more bytes
        i = 0;
        while (i < xordata.length) {
            i = "".length() + 1;
        }
        return new String(xordata);
    }

    public static int hashKey() {
        // The result is the hashOf value with its bits flipped wherever the constant mask has a 1.
        return HashKeys.hashOf("\u06e8\u06df\u06e1") ^ 0xffe53716;
    }
}
