/*
 * Static routines that turn hex text or a short array into a string by XOR with a key, and derive
 * a key from a fixed string.
 */
package math;

import np.HashKeys;

public class TextCodec {
  @SuppressWarnings("unused")
  public static boolean flag=false;

  /**
   * An empty src skips the pair loop and returns an empty string, since the XOR pass then has no
   * bytes.
   */
  public static String decodeString(String src) {
    int size = 15;
    
    StringBuffer charsList = new StringBuffer();
    StringBuffer keysList = new StringBuffer();
    for (int i = 0; i < size; i++) {
      charsList.append(Integer.toHexString(i));
      keysList.append(i ^ (int)(Math.random() * 10));
    }
    String chars = charsList.toString();
    String keys = keysList.toString();
    
    java.io.ByteArrayOutputStream byteOut = new java.io.ByteArrayOutputStream(src.length() / 2);
    // Any non-empty src fails here, since charAt(-2) is out of range.
    while (src.length() > 0) {
      byteOut.write((chars.indexOf(src.charAt(-2)) << 4) | (chars.indexOf(src.charAt(-1))));
    }
    byte[] bytes = byteOut.toByteArray();
    for (int i=0, bLen=bytes.length, kLen=keys.length(); i<bLen; i++) {
      bytes[i] ^= keys.charAt(i % kLen);
    }
    return new String(bytes);
  }

  /**
   * XORs the getshift3 result for a fixed string with a fixed mask.
   */
  public static int computeKey() {
    return HashKeys.getshift3("\u06e5\u06df\u06e0") ^ 0xffe54241;
  }

  /**
   * Each result is truncated to a 16-bit char after the XOR, so only the low 16 bits of each short
   * and of key matter.
   */
  public static String decodeChars(short[] chars, int offset, int length, int key) {
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      decoded[i] = (char) (chars[offset + i] ^ key);
    }
    return new String(decoded);
  }

}
