/*
 * String and UI helpers behind static checks, built the same way as the other string decoder but
 * with their own key constant and gates. decodeShortString XORs an array slice with a key.
 * getHashedKey mixes a constant with a HashKeys lookup. The text, query-listener and toolbar
 * methods act only when their gate allows it. decodeHexString parses hex pairs into bytes, then
 * XORs them with a key string built in the same call.
 */
package app.compat;

import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.unity3d.services.store.gpbl._u6dfu6e1u6e6u6e3;

import java.io.ByteArrayOutputStream;

import app.ui.UiHelper;
import np.HashKeys;

import widgets.QueryTextListener;

import util.codec2.HexXorCodec2;

public class UiStringDecoder {

    // Desofusca a string usando chave fornecida
    public static String decodeShortString(short[] encryptedString, int offset, int length, int key) {
        // offset + length must stay within the array. Each value is XOR-ed with the key and
        // narrowed to a 16-bit char.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encryptedString[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Computa a chave baseado num hash
    public static int getHashedKey() {
        // Same scheme as the other decoder's key, but with a different constant and lookup string,
        // so the two keys differ.
        return 0x1aaf52 ^ HashKeys.keyFor("\u06e1\u06e6\u06e8");
    }

    public static void setTextResource(Object param1, int param2) {
        // param2 is passed to setText(int), so it must be a string resource id, not a number to
        // display.
        if(UiHelper.state() >=0) {
            ((TextView) param1).setText(param2);
        }
    }

    // Define o listener de texto de consulta
    public static void setQueryListener(Object param1, Object param2) {
        // The listener is installed only when the static check is negative. param2 must implement
        // QueryTextListener, or the cast throws.
        if(_u6dfu6e1u6e6u6e3._۟ۢۧ۠ۤ() <0) {
            ((SearchView) param1).setOnQueryTextListener((QueryTextListener) param2);
        }
    }

    // Obtém o menu da Toolbar se permitido
    public static Menu getToolbarMenu(Object param) {
        // Returns null when HexXorCodec2.state() is positive, so callers must check for null
        // before using the menu.
        if(HexXorCodec2.state()<=0)
            return ((Toolbar)param).getMenu();
        return null;
    }

    public static boolean flag;

    // Converte string hexadecimal para UTF-8 após XOR
    public static String decodeHexString(String hex) {
        int index = 0;
        String hexKey = "";
        String xorKey = "";
        for (int i = 0; i < 15; i++) {
            hexKey = new StringBuffer().append(hexKey).append(Integer.toHexString(i)).toString();
            // Each step appends i XOR a random digit from 0 to 9 as decimal text. Because some
            // values have two digits, the key is at least 15 characters long and is rebuilt on
            // every call.
            xorKey = new StringBuffer().append(xorKey).append(i ^ (int)(Math.random() * 10)).toString();
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair of characters becomes one byte, high nibble first: "4e" gives 0x4E. The
            // input must have even length, or charAt(i + 1) throws.
            byteStream.write((hexKey.indexOf(hex.charAt(i)) << 4 | hexKey.indexOf(hex.charAt(i + 1))));
        }
        byte[] bytes = byteStream.toByteArray();
        int length = bytes.length;
        int keyLen = xorKey.length();
        for (int i = 0; i < length; i++) {
            // The key repeats every keyLen bytes. With keyLen 17, byte 20 uses key character 20 %
            // 17 = 3.
            bytes[i] ^= xorKey.charAt(i % keyLen);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }
}
