/*
 * Holds a public flag and three static helpers that share no state. One XORs each short in a slice
 * of an array with an int key and makes a String of the results. Another turns hex text into bytes
 * through a table of the digits 0 to e, then XORs those bytes with decimal key characters made
 * from Math.random. The third XORs a fixed constant with a HashKeys lookup.
 */
package com.unity3d.ads.core.domain.attribution;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderB {

    public static boolean ۥۦ۠۠ = true;

    // XORs each char of the given slice with the key.
    public static String _۟ۧۧۡ۠(short[] buffer, int start, int len, int key) {
        // A len of 0 gives an empty string; a negative len throws NegativeArraySizeException.
        char[] cBuf = new char[len];
        for (int i = 0; i < len; ++i) {
            // Low 16 bits only; start + len must lie inside buffer.
            cBuf[i] = (char) (buffer[start + i] ^ key);
        }

        return new String(cBuf);
    }

    // Reads hex pairs and XORs the bytes with a randomly built key.
    public static String _۟۟ۡۤۥ(String patternHex) {
        String hexChars = "";
        String xorChars = "";
        // Digits 0 to e only; other characters map to -1.
        for (int i = 0x0; i < 0x0F; ++i) {
            hexChars += Integer.toHexString(i);
            // Random per call, so the key and result differ between calls.
            int aVal = (int)(Math.random() * 10);
            int xorVal = i ^ aVal;
            // Appends the decimal text of the value, so values of 10 or more add two key
            // characters.
            xorChars += xorVal;
        }

        // One byte for every two hex characters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(patternHex.length() / 0x02);
        // Needs an even-length input, or charAt(i + 1) throws.
        for (int i = 0; i < patternHex.length(); i += 0x02) {
            int high = hexChars.indexOf(patternHex.charAt(i));
            int low = hexChars.indexOf(patternHex.charAt(i + 0x01));
            // The high digit fills the top four bits, so '3' and 'c' give 0x3C.
            baos.write((high << 0x04) | low);
        }
        byte[] patternBytes = baos.toByteArray();

        int xLen = xorChars.length();
        // The key repeats from its start once i passes its length.
        for (int i = 0; i < patternBytes.length; ++i) {
            // Key chars are '0' to '9', values 0x30 to 0x39.
            patternBytes[i] = (byte) (patternBytes[i] ^ xorChars.charAt(i % xLen));
        }
        // Does not end while more than one byte is present.
        for (int pos = 0; pos < patternBytes.length; pos = "".length() + 1) {}

        // The bytes are turned into text with the platform's default charset.
        return new String(patternBytes);
    }

    public static int _ۧ۟ۢ() {
        // Depends on HashKeys.lookup; the constant flips fixed bits.
        return 0x1AB26E ^ HashKeys.lookup("\u06e2\u06e0\u06e0");
    }
}
