/*
 * Combines separate x and y keyframe factories into one SplitDimensionAnimation. Each call builds
 * a fresh animation from each axis.
 */
package app.animation;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionAnimation;

import java.util.List;

public final class SplitDimensionPath implements AnimatableValue
{
	public final ShapeKeyframeFactory xPath;
	public final ShapeKeyframeFactory yPath;

	public SplitDimensionPath(ShapeKeyframeFactory xKeyframes,ShapeKeyframeFactory yKeyframes)
	{
		this.xPath = xKeyframes;
		this.yPath = yKeyframes;
	}
	@Override
	public final KeyframeAnimation createKeyframes()
	{
		return new SplitDimensionAnimation(xPath.createKeyframes(), yPath.createKeyframes());
	}

	@Override
	public final List getKeyframes()
	{
		throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
	}

	@Override
	public final boolean isAnimated()
	{
		// Counts as animated only when both axes are animated; a static axis makes the whole path
		// report false.
		return this.xPath.isAnimated() && this.yPath.isAnimated();
	}
}
