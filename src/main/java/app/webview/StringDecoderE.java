/*
 * Static helpers shaped like the other decoders. decodeString builds a hex alphabet and a per-call
 * random key, then XORs bytes with that key. computeKey mixes a HashKeys lookup with a constant,
 * decodeChars XORs shorts with a mask, and toText returns a StringBuilder's contents behind a
 * static check.
 */
package app.webview;

import np.HashKeys;

public class StringDecoderE {
    public static boolean enabled = true;

    public static String decodeString(String encoded) {
        String alphabet = "";
        String key = "";
        for (int i = 0; i < 10 + 5; i++) {
            alphabet += Integer.toHexString(i);
            key += (((int) (Math.random() * 10)) ^ i);
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        // Negative indexes are out of range, so any non-empty input fails here.
        while (encoded.length() > 0) {
            int value = (alphabet.indexOf(encoded.charAt(-2)) << 4) | alphabet.indexOf(encoded.charAt(-1));
            decoded.write(value);
        }
        byte[] bytes = decoded.toByteArray();
        // Byte i is XORed with key character i % key.length(), so the key wraps when the data is
        // longer.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i % bytes.length] ^= key.charAt(i % key.length());
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return (HashKeys.keyFor("\u06e2\u06e8\u06e7") ^ 0x1ab357);
    }

    /**
     * Returns the builder's text only when the static check is non-negative, and null otherwise.
     * textBuilder must be a StringBuilder, or the cast throws.
     */
    public static String toText(Object textBuilder) {
        return (androidx.webkit.u6e5u6e8u6e6u6e5.ۦۥۧ() >= 0 ? ((StringBuilder) textBuilder).toString() : null);
    }

    /**
     * Builds a String of length chars, each taken from data[start + i] and XORed with keyMask;
     * 0x74 ^ 0x10 gives 0x64, which is 'd'.
     */
    public static String decodeChars(short[] data, int start, int length, int keyMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[start + i] ^ keyMask);
        }
        return new String(chars);
    }
}
