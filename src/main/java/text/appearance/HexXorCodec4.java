package text.appearance;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

/**
 * String decoding helpers: XOR over a slice of a short[] array, and hex pairs XOR-ed with a key
 * of random digits.
 */
public class HexXorCodec4 {
    public static boolean enabled = true;

    /**
     * Each short is XOR-ed with key and cut to a char. A length of 0 gives an empty string.
     * Reading past data.length throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // Each char = data[offset + index] XOR key.
            chars[index] = (char)(data[offset + index] ^ key);
            ++index;
        }
        return new String(chars);
    }

    /**
     * Input is read in hex pairs, so an odd length throws StringIndexOutOfBoundsException. Chars
     * outside 0 to e map to -1.
     */
    public static String decodeHexXor(String input) {
        String hexDigits = "";
        String key = "";
        int n;
        // Build a 15-entry hex table and a digit key (each entry = (i ^ random*10)).
        for (n = 0; n < 15; ++n) {
            hexDigits = hexDigits + Integer.toHexString(n);
            // n XOR a random 0..9 may give two digits (14 ^ 3 = 13). The key differs on every
            // call.
            key = key + (n ^ (int)(Math.random() * 10.0));
        }
        // Never ends: the hex table is never empty.
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        n = 0;
        while (n < input.length()) {
            // Two hex chars -> one byte: (hexIndex(c0) << 4) | hexIndex(c1).
            output.write(hexDigits.indexOf(input.charAt(n)) << 4 | hexDigits.indexOf(input.charAt(n + 1)));
            n += 2;
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // XOR each byte with key[i mod keyLen].
        for (n = 0; n < length; ++n) {
            // keyLength is at least 15, so the modulo is never by zero. The XOR uses the digit's
            // char code, for example '7' = 55.
            bytes[n] = (byte)(bytes[n] ^ key.charAt(n % keyLength));
        }
        return new String(bytes);
    }

    /**
     * Fixed constant XOR-ed with HashKeys.keyOf of a fixed string.
     */
    public static int computeSalt() {
        return 0x001ABAE0 ^ HashKeys.keyOf("\u06e4\u06e6\u06e5");
    }
}
