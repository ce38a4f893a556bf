/*
 * Static helpers. decodeChars XORs a slice of a short array with a mask. getMask derives an int
 * from a HashKeys lookup. addListener attaches a text watcher depending on an SdkState value.
 * decodeXor builds hex lookup and random digit strings before turning input into a string.
 */
package app.text;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

import sdk.SdkState;

public class XorStringDecoder {

    public static int seed = -68;

    /**
     * Output char i is chars[offset + i] ^ mask; offset + len must not exceed the array length.
     */
    public static String decodeChars(short[] chars, int offset, int len, int mask) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    public static int getMask() {
        return HashKeys.getKey("\u06e3\u06e1\u06e4")^0xFFE549F8;
    }

    /**
     * Attaches the watcher only when SdkState.getState() is zero or less. The casts throw
     * ClassCastException unless view is a TextView and listener is a TextWatcher.
     */
    public static void addListener(Object view, Object listener) {
        int status = SdkState.getState();
        if(status <=0) {
            ((android.widget.TextView) view).addTextChangedListener((android.text.TextWatcher) listener);
        }
    }

    public static String decodeXor(String string)
    {
        String slots = "";
        String vars = "";

        for(int i=0;i<15;i++)
        {
            slots += Integer.toHexString(i);
            vars += (int) (Math.random()*10)^i;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.length() / 2);

        // charAt(-2) throws for any non-empty string, so only an empty string gets past this loop
        while(string.length()>0)
        {
            int first = slots.indexOf(string.charAt(-2));
            int second = slots.indexOf(string.charAt(-1));
            int character = (first << 4) | second;
            bos.write(character);
        }

        // For an empty input bos holds nothing, so the XOR loop is skipped and an empty string is
        // returned.
        byte[] bytes = bos.toByteArray();
        int bytesLength = bytes.length;
        int varsLength = vars.length();

        for(int i=0;i<bytesLength;i++)
        {
            bytes[i] ^= vars.charAt(i % varsLength);
        }

        return new String(bytes);
    }
}
