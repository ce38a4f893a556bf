package app.animation;

import composition.Composition;
import composition.LayerModel;

import content.AnimationContent;

import layer.AnimationLayer;

import model.AnimationModel;

import source.AnimationSource;

public final class AnimationContainer implements AnimationModel
{
	public final AnimatableValue mapping;
	public final AnimationSource source;
	public final AnimatableFactory primary;
	public final AnimatableFactory tertiary;
	public boolean invalidated;
	public final ShapeKeyframeFactory secondary;
	public final ShapeKeyframeFactory startValue;
	public final ShapeKeyframeFactory endValue;
	public final ShapeKeyframeFactory lowerBound;
	public final ShapeKeyframeFactory upperBound;

	public AnimationContainer()
	{
		this(null,null,null,null,null,null,null,null,null);
	}

	/**
	 * Fields are filled by argument position, not parameter name. The third argument goes to
	 * primary, the fifth to tertiary, the sixth to startValue, the seventh to endValue, the eighth
	 * to lowerBound and the ninth to upperBound.
	 */
	public AnimationContainer(AnimationSource start_, AnimatableValue endMarker_, AnimatableFactory tertiary_,ShapeKeyframeFactory secondary_, AnimatableFactory primary_, ShapeKeyframeFactory upperBound_, ShapeKeyframeFactory lowerBound_, ShapeKeyframeFactory startValue_, ShapeKeyframeFactory endValue_)
	{
		invalidated = false;
		source = start_;
		mapping = endMarker_;
		primary = tertiary_;
		tertiary = primary_;
		secondary = secondary_;
		startValue = upperBound_;
		endValue = lowerBound_;
		lowerBound = startValue_;
		upperBound = endValue_;
	}

	/**
	 * Always returns null, whatever arguments are given.
	 */
	@Override
	public final AnimationContent createAnimation(LayerModel layerModel, Composition composition_, AnimationLayer baseKeyframeAnimation)
	{
		return null;
	}
}
