/*
 * A BaseState built with fixed arguments 1 and 0 that adds a mutable long length_.
 */
package app.codec;

import base.BaseState;

public final class CodecState extends BaseState
{
	public long length_;

	public CodecState()
	{
		super(1, 0);
	}
}
