/*
 * Static helpers matching the other decoder classes. decodeString builds a hex alphabet and a
 * random key on each call, then converts hex pairs to bytes and XORs them with the key. computeKey
 * combines a HashKeys lookup with a constant, and decodeChars XORs shorts with a mask to form a
 * String.
 */
package app.webview;

import np.HashKeys;

public class StringDecoderD {
    public static int seed = -25;

    public static String decodeString(String encoded) {
        String alphabet = "";
        String key = "";
        for (int i = 0; i < 10 + 5; i++) {
            alphabet += Integer.toHexString(i);
            key += (((int) (Math.random() * 10)) ^ i);
        }
        // The alphabet is never empty, so this never ends.
        while (alphabet.length() > 0) {
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair gives one byte, with the first character as the high nibble and the second
            // as the low; "2c" gives (2 << 4) | 12 = 44.
            int value = (alphabet.indexOf(encoded.charAt(i)) << 4) | alphabet.indexOf(encoded.charAt(i + 1));
            decoded.write(value);
        }
        byte[] bytes = decoded.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats across the bytes, indexed by i % key.length().
            bytes[i % bytes.length] ^= key.charAt(i % key.length());
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return (HashKeys.keyFor("\u06e6\u06e5\u06e7") ^ 0x1ac241);
    }

    /**
     * Each output char is data[start + i] ^ keyMask narrowed to 16 bits; an out-of-range start or
     * length throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int start, int length, int keyMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[start + i] ^ keyMask);
        }
        return new String(chars);
    }
}
