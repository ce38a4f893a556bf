package ads.measurement;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

/** Alternative copy of {@link HexXorCodec} (same decodeShorts + decoding + computeSalt). */
public class HexXorCodecAlt {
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
     * The key is rebuilt with random digits on every call.
     */
    public static String decodeHexXorAlt(String input) {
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
        // keyLength is at least 15, because each of the 15 steps appends one or more digits, so
        // the modulo never divides by zero.
        for (; position < length; position++) {
            bytes[position] = (byte)(bytes[position] ^ key.charAt(position % keyLength));
        }
        return new String(bytes);
    }

    /**
     * Fixed constant XOR-ed with HashKeys.keyOf of a fixed string.
     */
    public static int computeSalt() {
        return 0x001AB6E8 ^ HashKeys.keyOf("\u06e3\u06e6\u06e2");
    }
}
