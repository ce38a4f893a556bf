package ads.measurement;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

/**
 * String decoding helpers: XOR over a slice of a short[] array, and hex pairs XOR-ed with a key
 * of random digits.
 */
public class HexXorCodec {
    public static int seed = -84;

    /**
     * Builds a string of length chars from data[offset]. Each short is XOR-ed with key and cut to
     * a char. A length of 0 gives an empty string. If offset + length is past data.length, an
     * ArrayIndexOutOfBoundsException is thrown.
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
     * Fixed constant XOR-ed with HashKeys.keyOf of a fixed three-char string.
     */
    public static int computeSalt() {
        return 0x001AA7A8 ^ HashKeys.keyOf("\u06df\u06e4\u06e4");
    }

    /**
     * Input is read in pairs, so an odd length throws StringIndexOutOfBoundsException at charAt(n
     * + 1). The table holds only lowercase 0 to e, and any other char maps to -1.
     */
    public static String decodeHexXor(String input) {
        int position = 0;
        String hexDigits = "";
        String key = "";
        int n;
        // Build a 15-entry hex table and a digit key (each entry = (i ^ random*10)).
        for (n = 0; n < 15; ++n) {
            hexDigits = hexDigits + Integer.toHexString(n);
            // Each step appends n XOR a random 0..9, which can give one or two digits (14 ^ 3 =
            // 13). The key changes on every call.
            key = key + (n ^ (int)(Math.random() * 10.0));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        n = 0;
        while (n < input.length()) {
            // Two hex chars -> one byte: (hexIndex(c0) << 4) | hexIndex(c1).
            output.write(hexDigits.indexOf(input.charAt(n)) << 4 | hexDigits.indexOf(input.charAt(n + 1)));
            n += 2;
        }
        byte[] bytes = output.toByteArray();
        // XOR each byte with key[i mod keyLen].
        for (n = 0; n < bytes.length; ++n) {
            // XOR uses the digit's char code, so a key digit '7' contributes 55, not 7.
            bytes[n] = (byte)(bytes[n] ^ key.charAt(n % key.length()));
        }
        // Never ends when more than one byte was decoded.
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }
}
