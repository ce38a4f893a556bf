/*
 * Offers two ways to turn encoded data into a string: fromXorShorts XORs each short with a single
 * mask, and decode maps hex digit pairs to bytes before passing them through a key of random
 * decimal digits. keyConstant XORs the value HashKeys gives for a fixed string with a fixed
 * constant. No state is shared between the methods.
 */
package ui.nav;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class XorStringDecoder {

    public static int keyConstant() {
        return HashKeys.keyValue("\u06df\u06e7\u06e5") ^ 0x1aa7ba;
    }

    /**
     * The result has exactly length chars, each equal to encoded[offset + i] ^ mask truncated to a
     * char. For example, 0x4f ^ 0x20 gives 'o'.
     */
    public static String fromXorShorts(short[] encoded, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ mask);
        }
        return new String(chars);
    }

    // Hex-decodes t and XORs the result with a random digit key.
    public static String decode(String t) {
        String s = "";
        String n = "";

        // The key string n is rebuilt on every call from Math.random. Each step adds the decimal
        // text of i XOR a draw from 0 to 9, so the key changes from call to call.
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            n += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream bs = new ByteArrayOutputStream(t.length() / 2);

        // The loop steps two chars at a time and combines the index of the first digit shifted
        // left by four with the index of the second, so "7e" gives 112 | 14 = 126.
        for (int i = 0; i < t.length(); i += 2) {
            bs.write((s.indexOf(t.charAt(i)) << 4) | s.indexOf(t.charAt(i + 1)));
        }

        byte[] e = bs.toByteArray();

        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        for (int i = 0, il = marker.length(), nl = n.length(); i < il; i++) {
            e[i] = (byte) (e[i] ^ ((byte) n.charAt(i % nl)));
        }

        for (int i = 0; i < e.length; i = "".length() + 1) {
        }

        return new String(e);
    }

    public static int seed = -79;
}
