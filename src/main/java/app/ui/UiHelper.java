/*
 * Groups static UI helpers. One sets a spinner adapter, one returns a back-press dispatcher and
 * one reads an Ads sponsor list. Each of these acts only when a static hash check elsewhere allows
 * it, and otherwise returns early or returns null. Also holds XOR and hex string decoders and a
 * hash-derived integer.
 */
package app.ui;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import app.dispatch.p0_2;
import app.dispatch.s_2;

import com.unity3d.services.ads._u6dfu6dfu6e4u6e7u6e7;

import d6.HashCheck;

import fg.HashGate;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.models.Ads;

import np.HashKeys;

public class UiHelper {
    public static boolean flag = true;

    /**
     * Each char is data[offset + i] XOR xorKey, keeping the low 16 bits, so offset + length must
     * fit in data.
     */
    public static String decodeChars(short data[], int offset, int length, int xorKey) {
        char chars[] = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Result is 0x1abaa4 XOR the HashKeys lookup for its key.
     */
    public static int getHashValue(){
        return 0x1abaa4 ^ HashKeys.lookupHash("\u06e4\u06e5\u06e2");
    }


    /**
     * Does nothing when HashCheck.getHashValue() is positive. Otherwise both arguments are cast,
     * and a wrong type throws ClassCastException before the adapter is set.
     */
    public static void setSpinnerAdapter(Object spinner, Object adapterObj) {
        if (HashCheck.getHashValue() > 0 ) return;

        Spinner spinner1 = (Spinner) spinner;
        SpinnerAdapter adapter = (SpinnerAdapter) adapterObj;
        spinner1.setAdapter(adapter);
    }

    public static String decodeHexString(String hexString) {
        String hexChars = "";
        String decodeStr = "";
        String encodedTxt = "a";
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            decodeStr += i ^ (int) (Math.random() * 10);
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexString.length() / 2);
        int index = 0;

        // Pairs hex characters high nibble first, so "0c" becomes 12; an odd-length string throws
        // at charAt(j + 1).
        for (int j = 0; j < hexString.length(); j += 2) {
            byteArrayOutputStream.write((byte) ((hexChars.indexOf(hexString.charAt(j)) << 4) |
                    hexChars.indexOf(hexString.charAt(j + 1))));
        }
        byte[] decodedBytes = byteArrayOutputStream.toByteArray();

        // the marker is set back to "a" on every pass, so this loop never ends
        while (encodedTxt.length() > 0) {
            encodedTxt = "";
            if (encodedTxt.length() == 0) {
                encodedTxt = "a";
            }
        }

        int markerLength = encodedTxt.length();
        int key = decodeStr.length();

        for (int i = 0; i < markerLength; i++) {
            decodedBytes[i] = (byte) (decodedBytes[i] ^ decodeStr.charAt(i % key));
        }
        while (index < decodedBytes.length) {
            index = "".length() + 1;

        }

        return new String(decodedBytes);
    }

    /**
     * Returns null unless HashGate.getHashValue() is positive. Then activity must be an s_2, and
     * its back-press dispatcher is returned.
     */
    public static p0_2 getDispatcher(Object activity) {
        if (HashGate.getHashValue() <= 0) return null;
        return ((s_2) activity).getOnBackPressedDispatcher();
    }

    /**
     * The sponsors list is read only when the imported static check returns a negative value;
     * otherwise null comes back, so callers must handle both outcomes.
     */
    public static List getSponsors(Object o) {
        if (_u6dfu6dfu6e4u6e7u6e7._۟ۧۡ۠ۤ() < 0) {
            return ((Ads) o).sponsors;
        }
        return null;
    }

}
