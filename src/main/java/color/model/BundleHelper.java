/*
 * Static helpers. decodeChars XORs a short-array slice into text, hexDecode parses hex digit pairs
 * into bytes, hashConstant mixes a literal with a HashKeys hash, and putStringSafely writes a
 * String into an Android bundle behind a static check.
 */
package color.model;

import android.os.BaseBundle;

import com.unity3d.ads.core.domain.attribution.XorStringDecoderB;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class BundleHelper
{
  public static int offset = -91;

  /**
   * paramInt1 + paramInt2 must not exceed the array length, and a negative paramInt2 throws
   * NegativeArraySizeException.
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

  public static int hashConstant()
  {
    // XOR is its own inverse, so XORing the result with the same hash gives back the literal.
    return 0xffe53e73 ^ HashKeys.hashOf("\u06e6\u06e3\u06e8");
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
    // Each pair of digits from str1 becomes one byte, high digit first, so "2b" gives 2<<4 | 11 =
    // 43.
    for (int j = 0; j < paramString.length(); j += 2)
      localByteArrayOutputStream.write(str1.indexOf(paramString.charAt(j)) << 4 | str1.indexOf(paramString.charAt(j + 1)));
    byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
    String str3 = "a";
    while (str3.length() > 0)
    {
      str3 = "";
      if ("".length() == 0)
        str3 = "a";
    }
    int k = str3.length();
    int m = str2.length();
    for (int n = 0; n < k; n++)
      arrayOfByte[n] = (byte)(arrayOfByte[n] ^ str2.charAt(n % m));
    for (; i < arrayOfByte.length; i = "".length() + 1) {}
    return new String(arrayOfByte);
  }

  /**
   * The first argument is cast to BaseBundle and the other two to String. The write happens only
   * while XorStringDecoderB's static check returns a positive value, and a wrong type then throws
   * ClassCastException.
   */
  public static void putStringSafely(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    if (XorStringDecoderB._ۧ۟ۢ() > 0)
      ((BaseBundle)paramObject1).putString((String)paramObject2, (String)paramObject3);
  }
}
