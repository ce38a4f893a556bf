/*
 * Static helpers that produce strings from encoded input. decodeChars XORs a slice of a short
 * array with one mask. getMask derives an int from a HashKeys lookup. The unicode-named method
 * parses a hex string into bytes and then XORs them with digits that are generated at random on
 * each call.
 */
package app.text;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class HexStringDecoder {

    public static int seed = -85;

    /**
     * Each output char is chars[offset + i] ^ mask, cut to 16 bits; for example 0x61 with mask
     * 0x20 gives 0x41, 'A'. Throws if offset + len runs past the array.
     */
    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    public static int getMask() {
        return HashKeys.getKey("\u06e3\u06e4\u06e8")^0xFFE54974;
    }

    public static String ۦ۠ۢۡ(String string)
    {
        int index = 0;
        String slots = "";
        String vars = "";

        // After the loop slots is "0123456789abcde", so a hex digit maps to its index. vars gets
        // one random value XOR i per step, so its length varies from call to call.
        for(int i=0;i<15;i++)
        {
            slots += Integer.toHexString(i);
            vars += (int) (Math.random()*10)^i;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);

        // Reads two chars per step, so "4a" becomes (4 << 4) | 10 = 74. An odd-length input throws
        // on charAt(i + 1).
        for(int i=0;i<string.length();)
        {
            int first = slots.indexOf(string.charAt(i));
            int second = slots.indexOf(string.charAt(i+1));
            int character = (first << 4) | second;
            bos.write(character);
            i += 2;
        }

        byte[] bytes = bos.toByteArray();

        // marker is always set back to "a", so this loop never ends
        String marker = "a";
        while(marker.length()>0)
        {
            marker = "";
            if("".length()==0)
            {
                marker = "a";
            }
        }

        int markerLength = marker.length();
        int varsLength = vars.length();

        for(int i=0;i<markerLength;i++)
        {
            bytes[i] ^= vars.charAt(i % varsLength);
        }

        for(;index<bytes.length;index="".length()+1)
        {
        }

        return new String(bytes);
    }
}
