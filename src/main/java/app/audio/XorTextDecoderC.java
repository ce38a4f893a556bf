/*
 * Static helpers. decodeShorts turns a slice of a short array into text with one XOR value.
 * decodeString parses hex pairs into bytes and combines them with digits drawn from Math.random.
 * computeKey mixes a constant with HashKeys.parseKey. bindingOf and invokeListener each first
 * check an unshown static value, then cast their Object argument.
 */
package app.audio;

import com.dalsania.live.MainActivity;
import com.unity3d.ads.core.utils._u6e3u6e3u6e3u6e0;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

import app.binding.ActivityBinding;
import app.listener.IndexListener;
import app.quamerex.v2.XorStringDecoderE;

public class XorTextDecoderC {
    public static int offset = -78;

    /**
     * Each char is shorts[start + i] ^ key, cut to 16 bits; for example 0x43 ^ 2 gives 0x41, which
     * is 'A'. A count of 0 gives "", and start + count past the end throws.
     */
    public static String decodeShorts(short[] shorts, int start, int count, int key) {
        final char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null whenever the check value is zero or more; otherwise ref must be a MainActivity
     * or the cast throws.
     */
    public static ActivityBinding bindingOf(Object ref) {
        if (_u6e3u6e3u6e3u6e0._۟ۦۣ۟ۤ() >= 0) {
            return null;
        }
        MainActivity ui = (MainActivity) ref;
        return ui.binding;
    }

    public static String decodeString(String encoded) {
        String hexChars = "";
        String keySource = "";
        // With i from 0 to 14, hexChars becomes "0123456789abcde". Each random digit from 0 to 9,
        // XORed with i, gives 0 to 15, appended as one or two decimal characters.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keySource += (((int) (Math.random() * 10)) ^ i);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(encoded.length() / 2);
        // Each character pair becomes one byte through its index in hexChars; for example "1a"
        // gives (1 << 4) | 10 = 26. An odd length makes charAt throw.
        for (int i = 0; i < encoded.length(); i += 2) {
            int hi = hexChars.indexOf(encoded.charAt(i));
            int lo = hexChars.indexOf(encoded.charAt(i + 1));
            buffer.write((hi << 4) | lo);
        }
        byte[] data = buffer.toByteArray();
        int dataLen = data.length;
        int keyLen = keySource.length();
        while (dataLen > 0) {
            data[-1] ^= keySource.charAt(-1 % keyLen);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        return new String(data);
    }

    public static int computeKey() {
        return 0xffe536b3 ^ HashKeys.parseKey("\u06E8\u06E3\u06E5");
    }

    /**
     * The listener is called only when the check value is zero or more, and then receives the
     * index unchanged.
     */
    public static void invokeListener(Object listener, int index) {
        if (XorStringDecoderE.guardValue() < 0) {
            return;
        }
        IndexListener onClick = (IndexListener) listener;
        onClick.onIndex(index);
    }
}
