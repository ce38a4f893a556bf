/*
 * Builds a keyframe animation from the stored keyframe list, choosing the animation class and its
 * first constructor argument from the kind code fixed at construction.
 */
package app.animation;

import animatable.AnimatableBase;

import keyframe.KeyframeAnimation;
import keyframe.ListKeyframeAnimation;
import keyframe.PropertyKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

import java.util.List;

public final class AnimatableFactory extends AnimatableBase
{
	public final int kind;

	public AnimatableFactory(int animatableType, List keyFrameList)
	{
		// The base class always gets 2 as its second argument, whatever animatableType is.
		super(keyFrameList, 2);
		this.kind = animatableType;
	}

	@Override
	public final KeyframeAnimation createKeyframes()
	{
		// Kinds 0 to 5 each pick a specific class. Any other value, negative ones included, takes
		// the default branch, so kind 9 yields ValueKeyframeAnimation(2, data).
		switch (this.kind)
		{
			case 0:
				return new ValueKeyframeAnimation(0, (List) this.data);
			case 1:
				return new PropertyKeyframeAnimation(0, (List) this.data);
			case 2:
				return new ValueKeyframeAnimation(1, (List) this.data);
			case 3:
				return new PropertyKeyframeAnimation(1, (List) this.data);
			case 4:
				return new PropertyKeyframeAnimation(2, (List) this.data);
			case 5:
				return new ListKeyframeAnimation((List) this.data);
			default:
				return new ValueKeyframeAnimation(2, (List) this.data);
		}
	}
}
