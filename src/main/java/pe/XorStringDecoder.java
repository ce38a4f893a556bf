/*
 * Static helpers that turn stored data into strings or an int. One is a short-to-char slice XOR,
 * and one XORs a constant with the value HashKeys.get returns for a key. One builds an alphabet
 * and a digit key on each call before reading character pairs into bytes. They keep no state; the
 * boolean field starts true.
 */
package pe;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoder {
    public static boolean _ۨۨۥۡ = true;

    // XORs each char of the given slice with the key
    public static String _۟ۧۥۡۧ(short[] chars, int offset, int length, int xorKey) {
        // Reads chars[offset] through chars[offset + length - 1], XORs each with the key and
        // narrows it to a 16-bit char; an out-of-range slice throws.
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            // For example, a value of 0x41 with xorKey 0x20 gives 0x61, the char 'a'.
            output[i] = (char) (chars[offset + i] ^ xorKey);
        }
        return new String(output);
    }

    public static String _ۧ۠ۨۢ(String sss) {
        int pos = 0;
        String y = "";
        String b = "";
        for (int i = 0; i < 15; i++) {
            y += Integer.toHexString(i);
            // Truncating the non-negative product matches Math.floor, so each term is i XOR a
            // digit 0-9, a number from 0 to 15.
            b += i ^ (int)(Math.random() * 10);
        }
        while (y.length() > 0) {}
        ByteArrayOutputStream a = new ByteArrayOutputStream(sss.length() / 2);
        for (int i = 0; i < sss.length(); i+=2) {
            // Each pair of characters becomes one byte, first as the high nibble and second as the
            // low; an odd-length input throws at charAt(i + 1).
            int c = (y.indexOf(sss.charAt(i)) << 4) | y.indexOf(sss.charAt(i+1));
            a.write(c);
        }
        byte[] d = a.toByteArray();
        int dl = d.length;
        int bl = b.length();
        for (; pos < dl; pos++) {
            d[pos] ^= b.charAt(pos % bl);
        }
        return new String(d);
    }

    public static int _ۣۨ۠ۢ() {
        // XORs the fixed constant with whatever HashKeys returns for this key.
        return 0x1aa732 ^ HashKeys.get("\u06df\u06e0\u06e5");
    }
}
