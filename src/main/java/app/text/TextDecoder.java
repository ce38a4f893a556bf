/*
 * Static string helpers. decodeChars XORs a slice of a short array with a mask. isEqual compares
 * two objects behind an external check. getMask derives an int from a HashKeys lookup.
 * decodeString turns hex pairs into bytes and XORs them with a digit string that is built at
 * random on each call.
 */
package app.text;

import com.unity3d.services.ads.gmascar.bridges.mobileads._u6dfu6e6u6dfu6e6u6e1;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class TextDecoder {

    public static boolean enabled = true;

    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    /**
     * Uses equals only when the external call returns zero or more, and returns false otherwise
     * even for equal objects. Throws if a is null and the check passes.
     */
    public static boolean isEqual(Object a, Object b)
    {
        if(_u6dfu6e6u6dfu6e6u6e1._ۨۦۦۥ() >= 0)
            return a.equals(b);
        return false;
    }

    /**
     * The mask is the HashKeys result XOR a fixed constant, so it changes whenever that lookup
     * changes.
     */
    public static int getMask() {
        return HashKeys.getKey("\u06e1\u06e3\u06e6")^0x001AAF32;
    }

    public static String decodeString(String string)
    {
        int index = 0;
        String slots = "";
        String vars = "";

        for(int i=0;i<15;i++)
        {
            // slots ends as "0123456789abcde" (fifteen digits), and indexOf on it gives each
            // digit's value.
            slots += Integer.toHexString(i);
            vars += (int) (Math.random()*10)^i;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);

        // Two chars per byte: "7f" reads 7 and the index of 'f' in slots, giving (7 << 4) | that
        // index. An odd length throws on charAt(i + 1).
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

        // Byte i is XORed with the char code of vars at i modulo its length, so bytes past the end
        // of vars reuse it from the start.
        for(int i=0;i<bytesLength;i++)
        {
            bytes[i] ^= vars.charAt(i % varsLength);
        }

        // index is reset to 1 each pass, so this never ends once bytes holds more than one element
        for(;index<bytes.length;index="".length()+1)
        {
        }

        return new String(bytes);
    }

}
