package util;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderC {
    public static int decodeKey;

    static {
        StringDecoderC.decodeKey = -21;
    }

    // XORs a slice of the array with the key to build a string.
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // The slice starts at index n and holds n2 chars; n2 of zero returns an empty string.
        final char[] array2 = new char[n2];
        for (int i = 0; i < n2; ++i) {
            // The char cast keeps only the low 16 bits of the XOR, so a negative n3 still yields a
            // char.
            array2[i] = (char)(array[n + i] ^ n3);
        }
        return new String(array2);
    }

    public static String decodeHexString(String concat) {
        int i = 0;
        String s2 = "";
        String s3 = "";
        // Builds the hex alphabet and a random XOR key.
        for (int n = 0; n < 15; ++n) {
            s2 = s2 + Integer.toHexString(n);
            s3 = s3 + (n ^ (int)(Math.random() * 10.0));
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(concat.length() / 2);
        for (int n = 0; n < concat.length(); n += 2) {
            // Each pair of hex digits forms one byte, high digit first: "1f" would need f, which
            // the alphabet lacks, so indexOf gives -1.
            byteArrayOutputStream.write(s2.indexOf(concat.charAt(n)) << 4 | s2.indexOf(concat.charAt(n + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = s3.length();
        for (int n = 0; n < length; ++n) {
            // Key chars repeat by index modulo the key length, which varies between calls.
            byteArray[n] ^= s3.charAt(n % length2);
        }
        // Never ends once the result has two or more bytes.
        for (; i < byteArray.length; i = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int getKeyValue() {
        return 0x1abaa0 ^ HashKeys.keyFromString("\u06e4\u06e8\u06e4");
    }
}
