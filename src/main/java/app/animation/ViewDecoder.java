/*
 * Decoding helpers with their own key constant and lookup string. bindView sets a view on a
 * DialogBuilder only when StringDecoder.computeKey returns a negative value.
 */
package app.animation;

import android.view.View;

import dialog.DialogBuilder;

import app.codec.StringDecoder;

import java.io.ByteArrayOutputStream;

import np.HashKeys;

public class ViewDecoder
{
	public static boolean enabled = true;

	/**
	 * XORs each of size_ shorts from offset_ with key_ and keeps the low 16 bits as a char; 0x0043
	 * with key 2 gives 'A'.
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

	public static int computeKey()
	{
		// The key is this constant XOR the HashKeys.lookup result, so its sign and value depend on
		// that table.
		int tmp_1 = 0xffff237e;

		int tmp_2_sub = HashKeys.lookup("\u06e6\u06e1");

		int key = tmp_1 ^ tmp_2_sub;

		return key;
	}
	public static String decodeHex(String hex_)
	{
		String chars_ = "";

		String keys_ = "";

		// Builds a hex alphabet for 0 to 14 and a key string from fragments of i XOR a random
		// digit, so keys_ differs from call to call.
		for (int i = 0; i < 15; i++)
		{
			chars_ += Integer.toHexString(i);
			keys_ += (i ^ (int) (Math.random() * 10));
		}

		// Never exits: chars_ always holds fifteen digits
		while (chars_.length() > 0) {}

		ByteArrayOutputStream baos_ = new ByteArrayOutputStream(hex_.length() / 2);

		// Pairs of characters map to one byte through their positions in chars_; "3a" becomes
		// 0x3A.
		for (int j = 0; j < hex_.length(); j += 2)
			baos_.write((chars_.indexOf(hex_.charAt(j)) << 4 | chars_.indexOf(hex_.charAt(j + 1))));

		byte[] bytes_ = baos_.toByteArray();

		String keys_xored_ = keys_;

		int keylen_xored_ = keys_xored_.length();

		// Every byte is XORed with a keys_ character chosen by index modulo the key length. With a
		// 22-character key, byte 20 uses character 20 and byte 25 uses character 3.
		for (int keysxorIndex_ = 0; keysxorIndex_ < bytes_.length; keysxorIndex_++)
			bytes_[keysxorIndex_] ^= keys_xored_.charAt(keysxorIndex_ % keylen_xored_);

		String result_ = new String(bytes_);
		return result_;
	}
	/**
	 * The key's sign alone decides the outcome. A negative key casts both arguments and returns
	 * the builder from setView; otherwise it returns null and leaves the dialog alone.
	 */
	public static DialogBuilder bindView(Object viewContainer_, Object bindingView_)
	{
		int key = StringDecoder.computeKey();
		if (key < 0)
		{
			return ((DialogBuilder)viewContainer_).setView((View) bindingView_);
		}
		return null;
	}


}
