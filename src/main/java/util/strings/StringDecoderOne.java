/*
 * Static helpers for turning encoded input into strings: decodeChars XORs part of a short array
 * with a key, decodeString turns hex text into masked bytes, and hashKey XORs a HashKeys result
 * with a constant.
 */
package util.strings;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoderOne {
    public static int seed = 89;

    /**
     * Each of the length values from offset on is XORed with key and kept as a 16-bit char; offset
     * plus length must stay within data.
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
        return HashKeys.keyFor("\u06E6\u06E4\u06E3") ^ 0x1AC1D2;
    }

    public static String decodeString(String line) {
        int n = 0x10;
        String hexDigits = "";
        String mask = "";
        int k;
        // k runs from 0 to 14, so hexDigits is "0" to "e" and the mask gains one random number per
        // pass.
        for(k = 0; k < n - 1; ++k) {
            hexDigits = hexDigits + Integer.toHexString(k);
            mask = mask + (((int)(Math.random() * 0xA) ^ k));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(line.length() / 2);
        // any non-empty input fails here on the negative index
        while(line.length() > 0) {
            int value = (hexDigits.indexOf(line.charAt(-2)) << 4) | hexDigits.indexOf(line.charAt(-1));
            stream.write(value);
        }

        byte[] bytes = stream.toByteArray();
        int byteCount = bytes.length;
        n = 0;
        k = mask.length();
        // With an empty line the byte array is empty, so the loop breaks at once and the result is
        // an empty string.
        while(true) {
            if(n < byteCount) {
                int next = n + 1;
                bytes[n] = (((byte)(bytes[n] ^ mask.charAt(n % k))));
                n = next;
                continue;
            }

            break;
        }

        return new String(bytes);
    }
}
