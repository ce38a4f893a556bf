/*
 * Static helpers. decodeString builds a hex alphabet and a fresh random key on each call and maps
 * hex pairs of the input to bytes. decodeChars XORs shorts with a mask to make a String,
 * computeKey mixes a HashKeys lookup with a constant, and pickSearchButton picks a button from a
 * view binding.
 */
package app.codec3;

import android.widget.ImageButton;

import com.dalsania.live.databinding.TvTopLyBinding;

import np.HashKeys;

public class StringDecoderA {
    public static int seed = 26;

    public static String decodeString(String encoded) {
        String alphabet = "";
        String key = "";
        // The loop runs for i from 0 to 14, so the alphabet holds the hex digits 0 through e. The
        // key differs on each call because it comes from Math.random.
        for (int i = 0; i < 10 + 5; i++) {
            alphabet += Integer.toHexString(i);
            key += (((int) (Math.random() * 10)) ^ i);
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each character pair becomes one byte, with the high nibble from the first character
            // and the low nibble from the second; "3a" gives (3 << 4) | 10 = 58. An odd-length
            // input throws at charAt(i + 1).
            int value = (alphabet.indexOf(encoded.charAt(i)) << 4) | alphabet.indexOf(encoded.charAt(i + 1));
            decoded.write(value);
        }
        byte[] bytes = decoded.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        // Index -1 is out of range, so any non-empty input fails here.
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLength);
        }
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Returns the binding's searchButton only when the static check is positive, and null
     * otherwise. The binding must be a TvTopLyBinding.
     */
    public static ImageButton pickSearchButton(Object binding) {
        return (com.google.android.material.theme._u6e3u6dfu6e7u6e1._۟ۡۢۢۥ() > 0 ? ((TvTopLyBinding) binding).searchButton : null);
    }

    /**
     * The result depends only on what HashKeys.keyFor returns for this fixed argument.
     */
    public static int computeKey() {
        return (HashKeys.keyFor("\u06e5\u06e3") ^ 0xdcd0);
    }

    /**
     * XORs each short in data[start, start + length) with keyMask and keeps the low 16 bits as a
     * char; for example, 0x43 ^ 0x02 gives 0x41, which is 'A'. A range past the end of data throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int start, int length, int keyMask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[start + i] ^ keyMask);
        }
        return new String(chars);
    }
}
