/*
 * Static helpers of the same kind as the other XorTextDecoder classes. decodeShorts XORs a slice
 * of shorts into a String, computeKey mixes a constant with HashKeys.parseKey, and decodeString
 * parses hex pairs into a byte array and XORs a prefix of it with random digits.
 */
package app.text2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorTextDecoderA {
    public static int marker = 19;

    /**
     * Reads shorts[start] through shorts[start + count - 1]; for example, shorts {0x4A, 0x4B} with
     * key 0x0B gives "A@".
     */
    public static String decodeShorts(short[] shorts, int start, int count, int key) {
        final char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKey() {
        return 0x1ab6ee ^ HashKeys.parseKey("\u06E3\u06E5\u06E3");
    }

    public static String decodeString(String encoded) {
        String hexChars = "";
        String keySource = "";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keySource += (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);
        // Pairs map to bytes through their positions in "0123456789abcde"; for example "0e" gives
        // (0 << 4) | 14 = 14.
        for (int i = 0; i < encoded.length(); i += 2) {
            int hi = hexChars.indexOf(encoded.charAt(i));
            int lo = hexChars.indexOf(encoded.charAt(i + 1));
            buffer.write((hi << 4) | lo);
        }
        byte[] data = buffer.toByteArray();
        String pad = "a";
        while (pad.length() > 0) {
            pad = "";
            if ("".length() == 0) {
                pad = "a";
            }
        }
        // padLen limits how many leading bytes are XORed, not the whole array.
        int padLen = pad.length();
        int keyLen = keySource.length();
        for (int i = 0; i < padLen; i++) {
            data[i] ^= keySource.charAt(i % keyLen);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }
}
