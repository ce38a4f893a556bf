/*
 * Static helpers matching the other decoder classes. decodeString builds a hex alphabet and a
 * per-call random key from Math.random, then turns input character pairs into bytes. computeKey
 * XORs a HashKeys lookup with a constant, and decodeChars XORs a run of shorts with a mask to
 * produce a String.
 */
package app.codec3;

import np.HashKeys;

public class StringDecoderB {
    public static int seed = 69;

    public static String decodeString(String encoded) {
        String alphabet = "";
        String key = "";
        for (int i = 0; i < 10 + 5; i++) {
            alphabet += Integer.toHexString(i);
            key += (((int) (Math.random() * 10)) ^ i);
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Two characters make one byte: for "7f", indexOf('7') = 7 and indexOf('f') = -1
            // because the alphabet stops at e, so the OR yields -1 and write keeps only its low
            // eight bits.
            int value = (alphabet.indexOf(encoded.charAt(i)) << 4) | alphabet.indexOf(encoded.charAt(i + 1));
            decoded.write(value);
        }
        byte[] bytes = decoded.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Index -1 is out of range, so any non-empty input fails here.
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLength);
        }
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return (HashKeys.keyFor("\u06e0\u06e6\u06df") ^ 0xffe55468);
    }

    /**
     * Produces length chars, each being data[start + i] ^ keyMask cut to 16 bits; 0x68 ^ 0x01
     * gives 0x69, which is 'i'.
     */
    public static String decodeChars(short[] data, int start, int length, int keyMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[start + i] ^ keyMask);
        }
        return new String(chars);
    }
}
