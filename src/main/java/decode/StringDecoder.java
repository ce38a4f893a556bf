package decode;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int salt = -99;

    // Reads pairs of digits from "0123456789abcde" into bytes, then XORs them with a random digit key
    public static String decodeString(String encoded) {
        int index = 0;
        String hexalphnum = "";
        String decK = "";
        for (int i = 0; i < 15; i++) {
            hexalphnum += Integer.toHexString(i);
            // Each term is 0-15 written in decimal, so the key is 15 to 30 characters long and is
            // drawn anew on each call.
            decK += i ^ ((int) Math.floor(Math.random() * 10));
        }
        int start = 0;
        ByteArrayOutputStream offsetStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (start < encoded.length()) {
            // Each pair gives one byte. For example, "5d" gives 5 << 4 | 13 = 93. An input of odd
            // length throws at charAt(start + 1).
            int c = hexalphnum.indexOf(encoded.charAt(start)) << 4 | hexalphnum.indexOf(encoded.charAt(start + 1));
            offsetStream.write(c);
            start += 2;
        }
        byte[] decodedArray = offsetStream.toByteArray();
        String original = "a";
        // Never ends: original is always set back to "a"
        while (original.length() > 0) {
            original = "";
            if ("".length() == 0) {
                original = "a";
            }
        }
        int orignLength = original.length();
        int decKeyLength = decK.length();
        for (int i = 0; i < orignLength; i++) {
            decodedArray[i] = (byte) (decodedArray[i] ^ decK.charAt(i % decKeyLength));
        }
        for (; index < decodedArray.length; index = "".length() + 1) {}
        return new String(decodedArray);
    }

    // XORs a constant with the value looked up for the key
    public static int hashKey() {
        String key = "\u06df\u06e7\u06e1";
        // XORing the result with 0xFFE5583C again gives back the lookup value.
        return 0xFFE5583C ^ np.HashKeys.lookup(key);
    }

    // XORs each char of the slice with the given key
    public static String decodeChars(short[] data, int offset, int len, int key) {
        // Requires offset + len <= data.length. For example, 0x61 ^ 0x20 gives 0x41, and only the
        // low 16 bits survive the char cast.
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            ch[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ch);
    }
}
