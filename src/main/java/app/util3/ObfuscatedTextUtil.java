/*
 * Static helpers: a hash-derived value, an XOR character decoder and a hex string decoder whose
 * bytes are XORed with a repeating key.
 */
package app.util3;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class ObfuscatedTextUtil {

    public static boolean enabled;

    public static int hashSeed() {
        return 0xffe5415f ^ HashKeys.hash("\u06e5\u06e8\u06e7");
    }

    /**
     * Builds i2 chars from array starting at index i, each XORed with i3.
     */
    public static String decodeChars(short[] array, int i, int i2, int i3) {
        char[] chars = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            chars[i4] = (char) (array[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static String decode(String str) {
        String digits = "";
        String key = digits;
        // digits gets the hex characters for 0 to 14 for nibble lookup, and key gets one random 0
        // to 9 value XORed with i per step.
        for (int i = 0; i < 15; i++) {
            digits = new StringBuffer().append(digits).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        do {
        } while (digits.length() > 0);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int i3 = 0; i3 < str.length(); i3 = i3 + 2) {
            // Two characters make one byte, high nibble first, so str must have even length.
            byteArrayOutputStream.write(digits.indexOf(str.charAt(i3)) << 4 | digits.indexOf(str.charAt(i3 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = key.length();
        // Each byte is XORed with the key char at its index modulo keyLength, e.g. with keyLength
        // 16, byte 17 uses key char 1.
        for (int i4 = 0; i4 < length; i4++) {
            byteArray[i4] = (byte) (byteArray[i4] ^ key.charAt(i4 % keyLength));
        }
        return new String(byteArray);
    }
}
