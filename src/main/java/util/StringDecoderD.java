/*
 * Static helpers. decodeShorts XORs a slice of a short array into text, and getKeyValue mixes a
 * constant with a HashKeys result. toStringOrNull converts an object through Printable only when
 * ToStringGuard allows it. decodeHexString parses pairs of hex characters into bytes and XORs them
 * with random digits.
 */
package util;

import app.rpc.Printable;

import app.callbacks.ToStringGuard;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderD {
    public static boolean enabled = true;

    // XORs a slice of the array with the key to build a string.
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // Requires n + n2 to be no larger than array.length. A negative n2 throws
        // NegativeArraySizeException at this allocation.
        final char[] array2 = new char[n2];
        for (int i = 0; i < n2; ++i) {
            array2[i] = (char)(array[n + i] ^ n3);
        }
        return new String(array2);
    }

    public static int getKeyValue() {
        // Returns the constant XORed with HashKeys.keyFromString of the literal, so the result
        // depends only on that function's output.
        return 0x1aba50 ^ HashKeys.keyFromString("\u06e4\u06e1\u06e8");
    }

    public static String toStringOrNull(final Object o) {
        // Only a non-negative checkValue result allows the cast. A negative result returns null
        // without touching o. When the cast is allowed, a non-Printable o throws
        // ClassCastException.
        if (ToStringGuard.checkValue() >= 0) {
            return ((Printable)o).toString();
        }
        return null;
    }

    public static String decodeHexString(String s) {
        int i = 0;
        String s3 = "";
        String s4 = "";
        // Builds the hex alphabet and a random XOR key.
        for (int n = 0; n < 15; ++n) {
            s4 = s4 + Integer.toHexString(n);
            s3 = s3 + (n ^ (int)(Math.random() * 10.0));
        }
        // The capacity is a hint of one byte for every two hex characters.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int n = 0; n < s.length(); n += 2) {
            // Each pair becomes one byte, the high digit shifted left four bits OR the low digit.
            // For example, "4a" gives 4<<4 | 10 = 74.
            byteArrayOutputStream.write(s4.indexOf(s.charAt(n)) << 4 | s4.indexOf(s.charAt(n + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = s3.length();
        while (length > 0) {
            byteArray[-1] ^= s3.charAt(-1 % length2);
        }
        // Never ends once the result has two or more bytes.
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
