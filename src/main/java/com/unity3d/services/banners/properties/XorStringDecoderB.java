/*
 * Static helpers that turn stored data into strings or an int. One reads character pairs into
 * bytes and then XORs them with a digit key built again on each call. One is a short-to-char slice
 * XOR, and one XORs a constant with the value np.HashKeys.lookup returns for a key. No state is
 * shared, so the methods can be called in any order.
 */
package com.unity3d.services.banners.properties;

import java.io.ByteArrayOutputStream;

public class XorStringDecoderB {
    public static int _ۧ۠ۤۨ = -96;

    // Reads pairs of digits from "0123456789abcde" into bytes, then runs the key XOR step
    public static String _ۣ۟۠۠ۨ(String encoded) {
        int index = 0;
        String hexalphnum = "";
        String decK = "";
        for (int i = 0; i < 15; i++) {
            hexalphnum += Integer.toHexString(i);
            // Each term is i XOR a random 0-9 digit (0-15), so decK is 15 to 30 digit characters
            // long and differs per call.
            decK += i ^ ((int) Math.floor(Math.random() * 10));
        }
        int start = 0;
        // Initial capacity of one byte per two input characters.
        ByteArrayOutputStream offsetStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (start < encoded.length()) {
            // Builds one byte per pair. For example, "2e" gives 2 << 4 | 14 = 46. An odd input
            // length throws on the second charAt.
            int c = hexalphnum.indexOf(encoded.charAt(start)) << 4 | hexalphnum.indexOf(encoded.charAt(start + 1));
            // Only the low eight bits of c are kept, so an unknown character (index -1) in the low
            // position turns the whole pair into -1, stored as 0xFF.
            offsetStream.write(c);
            start += 2;
        }
        byte[] decodedArray = offsetStream.toByteArray();
        int decodedLength = decodedArray.length;
        int decKeyLength = decK.length();
        // Index -1 is out of bounds, so any non-empty input fails here
        while (decodedLength > 0) {
            decodedArray[-1] ^= decK.charAt(-1 % decKeyLength);
        }
        for (; index < decodedArray.length; index = "".length() + 1) {}
        return new String(decodedArray);
    }

    // XORs each char of the slice with the given key
    public static String _ۣۤۥۨ(short[] data, int offset, int len, int key) {
        // Requires 0 <= len and offset + len <= data.length. The char cast drops all but the low
        // 16 bits of the XOR.
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            // For example, data 0x30 XOR key 0x01 gives 0x31, the char '1'.
            ch[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ch);
    }

    // XORs a constant with the value looked up for the key
    public static int _ۤۤۡ۟() {
        String key = "\u06df\u06e0\u06e8";
        return 0xFFE558F5 ^ np.HashKeys.lookup(key);
    }
}
