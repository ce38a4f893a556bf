/*
 * Static helpers. decodeChars XORs a slice of a short array with a mask. getMask derives an int
 * from a HashKeys lookup. decodeLookup builds a hex digit table and random digits and then turns
 * input hex pairs into XORed bytes.
 */
package app.ui.layout;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class LookupStringDecoder {

    public static boolean enabled;

    /**
     * Char i is chars[offset + i] ^ mask cut to 16 bits; offset + len must stay within the array.
     */
    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    public static String decodeLookup(String string)
    {
        String slots = "";
        String vars = "";

        // slots becomes "0123456789abcde". vars collects one random value XOR i per step.
        for(int i=0;i<15;i++)
        {
            slots += Integer.toHexString(i);
            vars += (int) (Math.random()*10)^i;
        }

        // slots is never empty here, so this loop never ends
        while(slots.length()>0){
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);

        // Every two input chars form one byte: "3c" gives (3 << 4) | 12 = 60. An odd length throws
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
        int bytesLength = bytes.length;
        int varsLength = vars.length();

        // Each byte is XORed with the char code of vars at i modulo its length, wrapping back to
        // the start of vars.
        for(int i=0;i<bytesLength;i++)
        {
            bytes[i] ^= vars.charAt(i % varsLength);
        }

        return new String(bytes);
    }

    /**
     * The HashKeys result XOR a fixed constant, recomputed on each call.
     */
    public static int getMask() {
        return HashKeys.getKey("\u06e1\u06e2\u06e7")^0xFFE55145;
    }
}
