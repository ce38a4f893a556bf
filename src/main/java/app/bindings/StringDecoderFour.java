/*
 * Static helpers that turn encoded input into strings. decodeChars XORs a slice of a short array
 * with a key, decodeString reads hex pairs into bytes and XORs them with a mask, and hashKey
 * combines a HashKeys result with a fixed constant.
 */
package app.bindings;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderFour {
    public static boolean initialized;

    /**
     * Reads length values starting at offset and keeps the low 16 bits of each XOR as a char;
     * offset plus length must stay within data, and a length of 0 gives an empty string.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] out = new char[length];
        int i = 0;
        while(i < length) {
            int next = i + 1;
            out[i] = ((char)(data[i + offset] ^ key));
            i = next;
        }

        return new String(out);
    }

    public static int hashKey() {
        return HashKeys.keyFor("\u06E2\u06E3") ^ 0xDC56;
    }

    public static String decodeString(String line) {
        int k;
        String hexDigits = "";
        String mask = "";
        // Runs 15 times, with k from 0 to 14, so hexDigits covers only "0" to "e", and 'f' or an
        // uppercase digit gives indexOf -1; the mask is built from Math.random, so it differs
        // between calls.
        for(k = 0; k < 0x10 - 1; ++k) {
            hexDigits = hexDigits + Integer.toHexString(k);
            mask = mask + (((int)(Math.random() * 0xA) ^ k));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(line.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so "1a" gives 0x1A; an
        // odd-length line throws on charAt(k + 1).
        for(k = 0; k < line.length(); k += 2) {
            stream.write((hexDigits.indexOf(line.charAt(k)) << 4) | hexDigits.indexOf(line.charAt(k + 1)));
        }

        byte[] bytes = stream.toByteArray();
        k = 0;
        int byteCount = bytes.length;
        int maskLength = mask.length();
        while(k < byteCount) {
            int next = k + 1;
            bytes[k] = (((byte)(bytes[k] ^ mask.charAt(k % maskLength))));
            k = next;
        }

        // does not terminate when the result is longer than one byte
        k = 0;
        for(; k < bytes.length; k = "".length() + 1) {
        }

        return new String(bytes);
    }
}
