/*
 * Static text helpers with a flag field. decodeShorts XORs a short-array slice into chars.
 * decodeString reads hex pairs into bytes and XORs them with a digit string that is new on each
 * call. keyValue mixes a constant with HashKeys.hash of a literal.
 */
package app.util2;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class TextCodec {
    /**
     * Starts false, and nothing here sets it.
     */
    public static boolean initialized;

    // XOR-decodes len shorts of the array, starting at start.
    public static String decodeShorts(short[] shorts, int start, int len, int key) {
        // Reads len shorts from index start, so the array needs start+len elements.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int keyValue() {
      String e = "\u06e3\u06e5\u06e3";
      return 0xffe54967 ^ HashKeys.hash(e);
    }

    // Reads the hex text into bytes and XORs them with a random digit key.
    public static String decodeString(String key) {
        int pos = 0;
        String hex = "";
        String hex2 = "";
        // A value r XOR i can reach 15, for example 1 XOR 14. Values of 10 or more take two
        // characters, so hex2 is between 15 and 30 characters long.
        for(int i = 0; i < 15; i++){
            hex = hex + Integer.toHexString(i);
            hex2 = hex2 + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(key.length() / 2);
        for (int i = 0; i < key.length(); i += 2) {
            // Pairs are read high digit first. For example, "7e" gives 7*16 + 14 = 126.
            baos.write((hex.indexOf(key.charAt(i)) << 4 | hex.indexOf(key.charAt(i + 1))));
        }
        byte[] bytes = baos.toByteArray();
        int ends = bytes.length;
        int v = hex2.length();
        // The key characters are ASCII digits, so each byte is XORed with a code from 48 to 57,
        // picked by i modulo the length of hex2.
        for (int i = 0; i < ends; i++)
            bytes[i] ^= hex2.charAt(i % v);
        for (; pos < bytes.length; pos = "".length() + 1) {}
        return new String(bytes);
    }

}
