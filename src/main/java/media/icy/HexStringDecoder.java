/*
 * Turns encoded data back into strings in two ways: fromXorShorts XORs each short with a single
 * mask, while decode reads pairs of hex digits into bytes and XORs them with a key of decimal
 * digits that it builds fresh on every call. keyConstant combines the value HashKeys returns for a
 * fixed string with a fixed constant. The methods share no state.
 */
package media.icy;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class HexStringDecoder {

    public static int keyConstant() {
        return HashKeys.keyValue("\u06e4\u06e3\u06df") ^ 0x1aba67;
    }

    /**
     * Each output char is the low 16 bits of encoded[offset + i] ^ mask, so 0x61 with mask 0x20
     * gives 'A'. offset + length must not exceed encoded.length.
     */
    public static String fromXorShorts(short[] encoded, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static int seed = -78;

    // Hex-decodes t and XORs the result with a random digit key.
    public static String decode(String t) {
        String s = "";
        String n = "";

        // s collects the digits 0 to e from Integer.toHexString. n appends, as decimal text, i XOR
        // a random draw from 0 to 9, so n can be longer than 15 chars: i = 9 with a draw of 6
        // appends "15".
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            n += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream bs = new ByteArrayOutputStream(t.length() / 2);

        for (int i = 0; i < t.length(); i += 2) {
            // Each pair of chars becomes one byte built from their positions in s, so "4a" gives
            // (4 << 4) | 10 = 74. If t has odd length, charAt(i + 1) throws.
            bs.write((s.indexOf(t.charAt(i)) << 4) | s.indexOf(t.charAt(i + 1)));
        }

        byte[] e = bs.toByteArray();

        for (int i = 0, il = e.length, nl = n.length(); i < il; i++) {
            e[i] = (byte) (e[i] ^ ((byte) n.charAt(i % nl)));
        }

        for (int i = 0; i < e.length; i = "".length() + 1) {
        }

        return new String(e);
    }
}
