package util.codec2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

/**
 * String decoding helpers: XOR over a slice of a short[] array, and hex pairs XOR-ed with a key
 * of random digits.
 */
public class HexXorCodec2 {
    public static boolean enabled;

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
     * Fixed constant XOR-ed with HashKeys.keyOf of a fixed string.
     */
    public static int computeSalt() {
        return 0xFFE554B0 ^ HashKeys.keyOf("\u06e0\u06e1\u06e6");
    }

    /**
     * The key is rebuilt from random digits on every call.
     */
    public static String decodeHexXor(String input) {
        int position = 0;
        String hexDigits = "";
        String key = "";
        int n;
        // Build a 15-entry hex table and a digit key (each entry = (i ^ random*10)).
        for (n = 0; n < 15; ++n) {
            hexDigits = hexDigits + Integer.toHexString(n);
            key = key + (n ^ (int)(Math.random() * 10.0));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        // Any non-empty input fails here: the indexes are out of range.
        while (input.length() > 0) {
            output.write(hexDigits.indexOf(input.charAt(-2)) << 4 | hexDigits.indexOf(input.charAt(-1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // keyLength is at least 15, so the modulo is never by zero. Each byte is XOR-ed with a
        // digit's char code.
        for (; position < length; position++) {
            bytes[position] = (byte)(bytes[position] ^ key.charAt(position % keyLength));
        }
        return new String(bytes);
    }
}
