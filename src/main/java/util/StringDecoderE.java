/*
 * Provides the same helpers as StringDecoderD except toStringOrNull. decodeShorts XORs a slice of
 * a short array into characters. decodeHexString parses hex pairs into bytes and XORs them with a
 * random digit string. getKeyValue mixes a constant with a HashKeys result.
 */
package util;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderE {
    public static boolean enabled = true;

    // XORs a slice of the array with the key to build a string.
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // For example, the array {0x41, 0x42} with n=0, n2=2 and n3=1 gives the characters 0x40
        // and 0x43.
        final char[] array2 = new char[n2];
        for (int i = 0; i < n2; ++i) {
            array2[i] = (char)(array[n + i] ^ n3);
        }
        return new String(array2);
    }

    public static String decodeHexString(String s) {
        int i = 0;
        String s3 = "";
        String s4 = "";
        // Builds the hex alphabet and a random XOR key.
        for (int n = 0; n < 15; ++n) {
            s4 = s4 + Integer.toHexString(n);
            // Each position appends n XOR a random digit from 0 to 9 as decimal text. For example,
            // n=12 with 5 appends "9", so s3 varies between calls and so does its length.
            s3 = s3 + (n ^ (int)(Math.random() * 10.0));
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Reads two characters per step. An input of odd length makes the second charAt throw
        // StringIndexOutOfBoundsException.
        for (int n = 0; n < s.length(); n += 2) {
            byteArrayOutputStream.write(s4.indexOf(s.charAt(n)) << 4 | s4.indexOf(s.charAt(n + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        String s10 = "a";
        while (s10.length() > 0) {
            s10 = "";
            if ("".length() == 0) {
                s10 = "a";
            }
        }
        final int length = s10.length();
        final int length2 = s3.length();
        for (int n = 0; n < length; ++n) {
            // Key characters repeat cyclically: byte n uses s3.charAt(n % length2).
            byteArray[n] ^= s3.charAt(n % length2);
        }
        // Never ends once the result has two or more bytes.
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int getKeyValue() {
        // Returns the constant XORed with HashKeys.keyFromString of the literal.
        return 0x1aaab9 ^ HashKeys.keyFromString("\u06e0\u06e0\u06e7");
    }
}
