/*
 * Static string helpers. decodeShorts rebuilds text by XOR-ing a slice of a short array with a
 * key. decodeHexString turns hex characters into bytes and XORs them with a string of digits.
 * getKeyValue combines a constant with a HashKeys result.
 */
package ads;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoder {
    public static int decodeKey;

    static {
        StringDecoder.decodeKey = 70;
    }

    // XORs a slice of the array with the key to build a string.
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // The output holds n2 characters taken from array[n] through array[n+n2-1]. Each short is
        // XORed with n3 and cast to char, so 0x48 with key 0x01 gives 0x49.
        final char[] array2 = new char[n2];
        for (int i = 0; i < n2; ++i) {
            array2[i] = (char)(array[n + i] ^ n3);
        }
        return new String(array2);
    }

    public static String decodeHexString(String concat) {
        String s2 = "";
        String s3 = "";
        // Builds the hex alphabet and a random XOR key.
        for (int n = 0; n < 15; ++n) {
            s2 = s2 + Integer.toHexString(n);
            // Each step appends n XOR a random digit from 0 to 9 as decimal text, so s3 differs
            // between calls.
            s3 = s3 + (n ^ (int)(Math.random() * 10.0));
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(concat.length() / 2);
        while (concat.length() > 0) {
            byteArrayOutputStream.write(s2.indexOf(concat.charAt(-2)) << 4 | s2.indexOf(concat.charAt(-1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        final int length = byteArray.length;
        final int length2 = s3.length();
        for (int i = 0; i < length; ++i) {
            // Key characters repeat cyclically: byte i uses s3.charAt(i % length2).
            byteArray[i] ^= s3.charAt(i % length2);
        }
        return new String(byteArray);
    }

    public static int getKeyValue() {
        // Returns the fixed constant XORed with whatever HashKeys.keyFromString returns for this
        // literal.
        return 0xffe5589f ^ HashKeys.keyFromString("\u06df\u06e2\u06e2");
    }
}
