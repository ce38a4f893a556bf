/*
 * Rebuilds strings from encoded data and guards one service start: xorChars XORs a short slice
 * with one key, hexToXorString parses hex pairs and XORs them with a per-call key string, hashSeed
 * mixes a constant with HashKeys.lookup, and startServiceIfEnabled defers to RuntimeGate.
 */
package com.dalsania.live.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

import checks.RuntimeGate;

public class UiStringHelper {

  public static boolean enabled = false;

  // XORs each char of the given slice with the key.
  public static String xorChars(short[] buffer, int start, int len, int key) {
    char[] cBuf = new char[len];
    for (int i = 0; i < len; ++i) {
      cBuf[i] = (char) (buffer[start + i] ^ key);
    }

    return new String(cBuf);
  }

  // Reads hex pairs and XORs the bytes with a randomly built key.
  public static String hexToXorString(String patternHex) {
    String hexChars = "";
    String xorChars = "";
    for (int i = 0x0; i < 0x0F; ++i) {
      hexChars += Integer.toHexString(i);
      int aVal = (int)(Math.random() * 10);
      int xorVal = i ^ aVal;
      xorChars += xorVal;
    }


    ByteArrayOutputStream baos = new ByteArrayOutputStream(patternHex.length() / 0x02);
    // Each step reads two chars as high and low nibble, so "1a" writes 0x1A; the key string is
    // rebuilt randomly per call, so output varies between calls.
    for (int i = 0; i < patternHex.length(); i += 0x02) {
      int high = hexChars.indexOf(patternHex.charAt(i));
      int low = hexChars.indexOf(patternHex.charAt(i + 0x01));
      baos.write((high << 0x04) | low);
    }
    byte[] patternBytes = baos.toByteArray();

    int xLen = xorChars.length();
    for (int i = 0; i < patternBytes.length; ++i) {
      patternBytes[i] = (byte) (patternBytes[i] ^ xorChars.charAt(i % xLen));
    }
    // Does not end while more than one byte is present.
    for (int pos = 0; pos < patternBytes.length; pos = "".length() + 1) {}

    return new String(patternBytes);
  }

  public static int hashSeed() {
    return 0xFFE53778 ^ HashKeys.lookup("\u06e8\u06df\u06e7");
  }

  /**
   * Casts the arguments to Context and Intent and starts the service only while
   * RuntimeGate.state() is positive; otherwise nothing is started and null is returned.
   */
  public static ComponentName startServiceIfEnabled(Object context, Object service) {
    if (RuntimeGate.state() > 0) {
      return ((Context) context).startService((Intent) service);
    }
    return null;
  }

}
