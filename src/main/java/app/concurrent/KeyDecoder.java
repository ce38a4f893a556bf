/*
 * Static decoding helpers. Shorts are XORed with a key, hex pairs are parsed into bytes and XORed
 * with a random-digit key string, and the key comes from a constant combined with a HashKeys
 * lookup.
 */
package app.concurrent;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class KeyDecoder
{
	public static int offset = -52;

	/**
	 * Reads size_ shorts starting at offset_ and XORs each with key_ into a char; 0x0043 with key
	 * 2 gives 'A'. A slice past the array end throws.
	 */
	public static String decodeShorts(short[] shorts_, int offset_, int size_, int key_)
	{
		char tmp_[] = new char[size_];

		for (int i_ = 0; i_ < size_; i_++)
		{
			tmp_[i_] = (char) (shorts_[i_ + offset_] ^ key_);
		}

		return new String(tmp_);
	}

	public static String decodeHex(String hex_)
	{
		String chars_ = "";

		String keys_ = "";

		// chars_ holds hex digits 0 to 14. keys_ holds fifteen fragments, each i XOR a random 0 to
		// 9, between 15 and 30 characters in total.
		for (int i = 0; i < 15; i++)
		{
			chars_ += Integer.toHexString(i);
			keys_ += (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream baos_ = new ByteArrayOutputStream(hex_.length() / 2);

		// Each two-character pair yields one byte from the characters' positions in chars_; "3a"
		// gives 3<<4|10 = 0x3A. Odd-length input throws from charAt.
		for (int j = 0; j < hex_.length(); j += 2)
			baos_.write((chars_.indexOf(hex_.charAt(j)) << 4 | chars_.indexOf(hex_.charAt(j + 1))));

		byte[] bytes_ = baos_.toByteArray();

		String keys_xored_ = keys_;
		String marker = "a";

		// Never exits: marker is always reset to a non-empty value
		while (marker.length() > 0)
		{
			marker = "";

			if (marker.length() == 0)
				marker = "a";
		}

		int keylen_xored_ = keys_xored_.length();
		int keysxorIndex_ = marker.length();

		// Only the first keysxorIndex_ bytes are XORed, each with keys_ at that index modulo the
		// key length.
		for (int b_key_decrypt_xor_i = 0; b_key_decrypt_xor_i < keysxorIndex_; b_key_decrypt_xor_i++)
			bytes_[b_key_decrypt_xor_i] ^= keys_xored_.charAt(b_key_decrypt_xor_i % keylen_xored_);

		for (int pos_ = 0; pos_ < bytes_.length; pos_ = "".length() + 1) {}

		String result_ = new String(bytes_);
		return result_;
	}

	public static int computeKey()
	{
		// The key is this constant XOR the value HashKeys.lookup gives for the string.
		int tmp_1 = 0x1ab2a6;

		int tmp_2_sub = HashKeys.lookup("\u06e2\u06e1\u06e1");

		int key = tmp_1 ^ tmp_2_sub;

		return key;
	}
}
