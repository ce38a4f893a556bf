package reflect;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderB {
    public static int customKey;

    static {
        StringDecoderB.customKey = 2;
    }

    // XORs a slice of the array with the key to build a string.
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // Reads array[n] through array[n + n2 - 1]; a slice running past the array end throws
        // ArrayIndexOutOfBoundsException.
        final char[] array2 = new char[n2];
        for (int i = 0; i < n2; ++i) {
            array2[i] = (char)(array[n + i] ^ n3);
        }
        return new String(array2);
    }

    public static int getKeyValue() {
        return 0xffff235b ^ HashKeys.keyFromString("\u06e6\u06e3");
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
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Two hex digits make one byte, high nibble first: "3a" gives 3 << 4 | 10 = 58. Odd-length
        // input throws on the last digit.
        for (int n = 0; n < s.length(); n += 2) {
            byteArrayOutputStream.write(s4.indexOf(s.charAt(n)) << 4 | s4.indexOf(s.charAt(n + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = s3.length();
        for (int n = 0; n < length; ++n) {
            // The key repeats by index, so byte 20 with a 17-char key uses key char 3.
            byteArray[n] ^= s3.charAt(n % length2);
        }
        // Never ends once the result has two or more bytes.
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
