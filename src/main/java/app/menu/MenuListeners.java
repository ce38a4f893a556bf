/*
 * Static helpers. set installs a NavigationView item-selected listener when
 * StringDecryptorD.state() is not positive. The other methods XOR a short-array slice into text,
 * turn hex text into bytes XORed with a random digit string, and build keyValue from a constant
 * and HashKeys.hash.
 */
package app.menu;

import app.receiver.StringDecryptorD;

import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

import ta.c_2;

public class MenuListeners {
    public static int KEY = 49;

    public static void set(Object object, Object listener) {
      // A positive state leaves the view unchanged. Otherwise object must be a NavigationView and
      // listener a c_2, or the casts throw ClassCastException.
      if (StringDecryptorD.state() <= 0)
        ((NavigationView)object).setNavigationItemSelectedListener((c_2)listener);
    }

    // XOR-decodes len shorts of the array, starting at start.
    public static String decodeShorts(short[] shorts, int start, int len, int key) {
        // Needs start+len elements in shorts. Each char is the short XORed with key, keeping the
        // low 16 bits.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int keyValue() {
      String d = "\u06e2\u06df\u06e8";
      return 0xffe54d89 ^ HashKeys.hash(d);
    }


    public static String decodeString(String key) {
        String hex = "";
        String hex2 = "";
        // hex holds 0 to 9 and a to e in order. hex2 adds, for each i, a random digit 0 to 9 XORed
        // with i, written in decimal.
        for(int i = 0; i < 15; i++){
            hex = hex + Integer.toHexString(i);
            hex2 = hex2 + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(key.length() / 2);
        while(key.length() > 0){
          baos.write((hex.indexOf(key.charAt(-2)) << 4 | hex.indexOf(key.charAt(-1))));
        }
        byte[] bytes = baos.toByteArray();
        int ends = bytes.length;
        int v = hex2.length();
        // Byte i is XORed with the character of hex2 at i modulo its length, so the key repeats
        // once there are more bytes than hex2 characters. hex2 is random on each call, so the
        // output can differ between calls.
        for (int i = 0; i < ends; i++)
            bytes[i] ^= hex2.charAt(i % v);
        return new String(bytes);
    }
}
