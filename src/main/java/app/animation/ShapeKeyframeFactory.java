/*
 * Holds keyframe data and a type for AnimatableBase, and builds a ShapeKeyframeAnimation from that
 * data. The cast to List happens only when createKeyframes runs, so non-list data fails there.
 */
package app.animation;

import animatable.AnimatableBase;

import keyframe.ShapeKeyframeAnimation;

import java.util.List;

public final class ShapeKeyframeFactory extends AnimatableBase
{
	public ShapeKeyframeFactory(Object keyframesData, int type)
	{
		super(keyframesData, type);
	}


	@Override
	public final ShapeKeyframeAnimation createKeyframes()
	{
		return new ShapeKeyframeAnimation((List) this.data);
	}
}
