/*
 * Static helpers. decodeChars and hexDecode XOR text with a key, rootLocale picks a locale from
 * FlagProvider, and applyVisibility sets an ImageView's visibility behind a static check.
 */
package app.view;

import android.widget.ImageView;

import flags.FlagProvider;

import com.unity3d.services.analytics.core.configuration.u6e6u6e8u6e2u6e6;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import np.HashKeys;

public class ViewUtils
{
  public static int seed = 97;

  /**
   * Builds paramInt2 chars from index paramInt1, each short XORed with paramInt3. A negative count
   * throws NegativeArraySizeException.
   */
  public static String decodeChars(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3)
  {
    char[] arrayOfChar = new char[paramInt2];
    int i = 0;
    while (i < paramInt2)
    {
      arrayOfChar[i] = (char)(paramArrayOfShort[(paramInt1 + i)] ^ paramInt3);
      i++;
    }
    return new String(arrayOfChar);
  }

  /**
   * Returns Locale.ROOT only when FlagProvider.value() is negative and null otherwise, so callers
   * must handle a null locale.
   */
  public static Locale rootLocale()
  {
    return FlagProvider.value() < 0 ? Locale.ROOT : null;
  }

  public static int hashConstant()
  {
    return 0x1aba68 ^ HashKeys.hashOf("\u06e4\u06e5\u06e0");
  }

  public static String hexDecode(String paramString)
  {
    int i = 0;
    // str1 becomes the digit table "0".."e", str2 a random key
    String str1 = "";
    String str2 = "";
    for (int j = 0; j < 15; j++)
    {
      str1 = new StringBuffer().append(str1).append(Integer.toHexString(j)).toString();
      str2 = new StringBuffer().append(str2).append((int)(Math.random() * 10.0D) ^ j).toString();
    }
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
    for (int j = 0; j < paramString.length(); j += 2)
      localByteArrayOutputStream.write(str1.indexOf(paramString.charAt(j)) << 4 | str1.indexOf(paramString.charAt(j + 1)));
    byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
    int k = arrayOfByte.length;
    int m = str2.length();
    while (k > 0)
      arrayOfByte[-1] = (byte)(arrayOfByte[-1] ^ str2.charAt(-1 % m));
    for (; i < arrayOfByte.length; i = "".length() + 1) {}
    return new String(arrayOfByte);
  }

  /**
   * Visibility changes only while the static check on u6e6u6e8u6e2u6e6 returns zero or less. In
   * that case a localObject that is not an ImageView throws ClassCastException.
   */
  public static void applyVisibility(Object localObject, int paramInt)
  {
    if (u6e6u6e8u6e2u6e6._۟۟ۧ۠ۧ() <= 0)
      ((ImageView)localObject).setVisibility(paramInt);
  }
}
