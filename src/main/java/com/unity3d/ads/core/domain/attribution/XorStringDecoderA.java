/*
 * Holds three static helpers and one public field, none of them sharing state. One helper turns
 * hex text into bytes using a table of the digits 0 to e, then XORs bytes with key characters
 * built from Math.random on each call. Another XORs each short in a slice of an array with an int
 * key to build a String. The last returns a constant XORed with a HashKeys lookup.
 */
package com.unity3d.ads.core.domain.attribution;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoderA {
    public static int _۟ۧۧ۟۟ = -7;

    // Reads hex pairs and XORs the bytes with a randomly built key.
    public static String ۥۣۡۡ(String patternHex) {
        String hexChars = "";
        String xorChars = "";
        // Digits 0 to e only; other characters give index -1.
        for (int i = 0x0; i < 0x0F; ++i) {
            hexChars += Integer.toHexString(i);
            int aVal = (int) (Math.random() * 10);
            int xorVal = i ^ aVal;
            // Decimal text of i ^ r, r in 0 to 9, e.g. 5 ^ 7 gives "2"; random per call.
            xorChars += xorVal;
        }

        // One byte for every two hex characters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(patternHex.length() / 0x02);
        // Input must have even length, or charAt(i + 1) throws.
        for (int i = 0; i < patternHex.length(); i += 0x02) {
            // A digit's position in the table equals its value, so 'b' gives 11.
            int high = hexChars.indexOf(patternHex.charAt(i));
            int low = hexChars.indexOf(patternHex.charAt(i + 0x01));
            // The high digit fills the top four bits: 'b' and '4' give 0xB4. write keeps only the
            // low eight bits.
            baos.write((high << 0x04) | low);
        }
        byte[] patternBytes = baos.toByteArray();

        // Never ends: the string is set back to "a" on every pass.
        String constStr = "a";
        while (constStr.length() > 0x00) {
            constStr = "";
            if (constStr.length() == 0x00) {
                constStr = "a";
            }
        }
        int xLen = constStr.length();
        int keyLen = xorChars.length();

        for (int i = 0; i < xLen; ++i) {
            patternBytes[i] = (byte) (patternBytes[i] ^ xorChars.charAt(i % keyLen));
        }
        for (int pos = 0; pos < patternBytes.length; pos = "".length() + 1) {}

        // The bytes are turned into text with the platform's default charset.
        return new String(patternBytes);
    }

    // XORs each char of the given slice with the key.
    public static String _۟۠ۧۦ۟(short[] buffer, int start, int len, int key) {
        // A len of 0 gives an empty string; a negative len throws NegativeArraySizeException.
        char[] cBuf = new char[len];
        for (int i = 0; i < len; ++i) {
            // Only the low 16 bits survive the char cast; start + len must fit in buffer.
            cBuf[i] = (char) (buffer[start + i] ^ key);
        }

        return new String(cBuf);
    }

    public static int _۟ۧۡۧۧ() {
        // Depends on HashKeys.lookup; the constant flips fixed bits.
        return 0x1AC9D4 ^ HashKeys.lookup("\u06e8\u06e8\u06e0");
    }
}
