/*
 * Static helpers of two kinds. Three turn stored data into strings or an int: a decoder that reads
 * character pairs into bytes and mixes them with a digit key made again on each call, a constant
 * XORed with np.HashKeys.lookup's value for a key, and a short-to-char slice XOR. Three more take
 * untyped Object arguments and consult a status method first. Only then do they cast and run
 * String.getBytes or Engine.apply, or read Build.VERSION.SDK_INT; otherwise they give null or 0.
 * No state is kept between calls.
 */
package com.unity3d.services.analytics.core.api;

import android.os.Build;

import sdk.SdkStatus;

import com.unity3d.ads.core.domain.privacy._u6dfu6e3u6e3u6e2u6e5;
import com.unity3d.services.core.network.core._u6e1u6e6u6e5u6e0;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import engine.Engine;
import request.Input;
import request.Result;

public class XorStringDecoder {
    public static int _ۣ۟۠ = 25;

    // Reads pairs of digits from "0123456789abcde" into bytes, then XORs them with a random digit key
    public static String _۟۠ۨۨۤ(String encoded) {
        int index = 0;
        String hexalphnum = "";
        String decK = "";
        for (int i = 0; i < 15; i++) {
            hexalphnum += Integer.toHexString(i);
            // The key is random per call: each term is 0-15 written in decimal, so decK is 15 to
            // 30 characters long.
            decK += i ^ ((int) Math.floor(Math.random() * 10));
        }
        int start = 0;
        // One byte per character pair, so half the input length is the starting capacity.
        ByteArrayOutputStream offsetStream = new ByteArrayOutputStream(encoded.length() / 2);
        while (start < encoded.length()) {
            // The high digit is shifted four bits. For example, "1c" gives 1 << 4 | 12 = 28. An
            // odd-length input throws on the second charAt.
            int c = hexalphnum.indexOf(encoded.charAt(start)) << 4 | hexalphnum.indexOf(encoded.charAt(start + 1));
            // Only the low eight bits are written: a character outside the alphabet indexes as -1,
            // so "0z" becomes 0 | -1 = -1 and is stored as 0xFF.
            offsetStream.write(c);
            start += 2;
        }
        byte[] decodedArray = offsetStream.toByteArray();
        String original = "a";
        // Never ends: original is always set back to "a"
        while (original.length() > 0) {
            original = "";
            if ("".length() == 0) {
                original = "a";
            }
        }
        int orignLength = original.length();
        int decKeyLength = decK.length();
        for (int i = 0; i < orignLength; i++) {
            decodedArray[i] = (byte) (decodedArray[i] ^ decK.charAt(i % decKeyLength));
        }
        for (; index < decodedArray.length; index = "".length() + 1) {}
        return new String(decodedArray);
    }

    // XORs a constant with the value looked up for the key
    public static int _ۣ۟ۢۤ() {
        String key = "\u06e7";
        return 0xFFFFF957 ^ np.HashKeys.lookup(key);
    }

    // XORs each char of the slice with the given key
    public static String _۟ۤۨۢ۟(short[] data, int offset, int len, int key) {
        // A negative len throws when the array is created, and offset + len past the end throws
        // inside the loop.
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            ch[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ch);
    }

    /**
     * Returns null unless _ۧۤۧۢ() is negative, so callers must handle null. The arguments must be
     * a String and a Charset, or the casts throw.
     */
    public static byte[] _۟ۧ۟۟ۥ(Object str, Object charset) {
        // getBytes with a Charset never throws on unmappable characters; it substitutes the
        // charset's replacement bytes instead.
        return _u6e1u6e6u6e5u6e0._ۧۤۧۢ() < 0 ? ((String) str).getBytes((Charset) charset) : null;
    }

    /**
     * Returns null whenever SdkStatus.code() is positive. Otherwise engine must be an Engine and
     * input an Input.
     */
    public static Result _۟ۤۧۧۥ(Object engine, Object input) {
        return SdkStatus.code() > 0 ? null : ((Engine) engine).apply((Input) input);
    }

    /**
     * Yields 0 instead of the SDK level when _ۣ۟۠ۨ۠() is positive.
     */
    public static int ۥۢ۠۟() {
        // 0 sorts below every real API level, so a caller's check such as level >= 21 fails
        // whenever the status is positive.
        return _u6dfu6e3u6e3u6e2u6e5._ۣ۟۠ۨ۠() > 0 ? 0 : Build.VERSION.SDK_INT;
    }
}
