/*
 * Turns encoded data back into text and exposes a hash-derived integer. decodeChars XORs each
 * short with a key, and getH XORs a fixed constant with a HashKeys lookup. decodeHex builds a hex
 * alphabet and a random noise string, then XORs the bytes it collects against that noise.
 */
package app.codec4;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class StringDecoder {
    public static boolean flagE;

    /**
     * Each output char is the low 16 bits of data[off + i] XOR key, so off + len must not pass the
     * array end; for example 0x61 ^ 0x20 gives 0x41.
     */
    public static String decodeChars(short data[], int off, int len, int key) {
        char chars[] = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[off + i] ^ key);
        }
        return new String(chars);
    }

    public static int getH(){
        return 0xffe53e1c ^ HashKeys.lookupHash("\u06e6\u06e3\u06e2");
    }

    public static String decodeHex(String hex) {
        String symbols = "";
        String noise = "";

        // Builds symbols from the hex digits of 0 through 14, and noise from i XOR a random value
        // in 0..9, written as decimal text, so the length of noise can change between calls.
        for (int i = 0; i < 15; i++) {
            symbols += Integer.toHexString(i);
            noise += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // reads before the start of the string, so any non-empty input throws
        while (hex.length() > 0) {
            byte hexByte = (byte) ((symbols.indexOf(hex.charAt(-2)) << 4) | symbols.indexOf(hex.charAt(-1)));
            baos.write(hexByte);
        }

        byte[] result = baos.toByteArray();
        int j = 0;
        int n = result.length;
        int m = noise.length();
        // Cycles through noise by j % m, so byte j is XORed with noise character j mod the noise
        // length.
        while (j < n) {
            result[j] ^= (byte) noise.charAt(j % m);
            j++;
        }

        return new String(result);
    }
}
