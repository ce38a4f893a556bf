package util.codec2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

/**
 * String decoding helpers: XOR over a slice of a short[] array, and hex pairs XOR-ed with a key
 * of random digits.
 */
public class HexXorCodec3 {
    public static int seed = -17;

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
     * Input is read in pairs, so an odd length throws StringIndexOutOfBoundsException. Chars
     * outside 0 to e map to -1.
     */
    public static String decodeHexXor(String input) {
        int position = 0;
        String hexDigits = "";
        String key = "";
        int n = 0;
        int digit;
        // Build a 15-entry hex table and a digit key (each entry = (i ^ random*10)).
        for (digit = 0; digit < 15; ++digit) {
            hexDigits = hexDigits + Integer.toHexString(digit);
            // n XOR a random 0..9 may give two digits (12 ^ 5 = 9, 14 ^ 3 = 13). The key differs
            // on every call.
            key = key + (digit ^ (int)(Math.random() * 10.0));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        while (n < input.length()) {
            // Two hex chars -> one byte: (hexIndex(c0) << 4) | hexIndex(c1).
            output.write(hexDigits.indexOf(input.charAt(n)) << 4 | hexDigits.indexOf(input.charAt(n + 1)));
            n += 2;
        }
        byte[] bytes = output.toByteArray();
        // Never ends: the marker is always reset to "a".
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() != 0) continue;
            marker = "a";
        }
        int count = marker.length();
        int keyLength = key.length();
        // XOR each byte with key[i mod keyLen].
        for (n = 0; n < count; ++n) {
            bytes[n] = (byte)(bytes[n] ^ key.charAt(n % keyLength));
        }
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Fixed constant XOR-ed with HashKeys.keyOf of a fixed string.
     */
    public static int computeSalt() {
        return 0xFFE5517F ^ HashKeys.keyOf("\u06e1\u06df\u06e7");
    }
}
