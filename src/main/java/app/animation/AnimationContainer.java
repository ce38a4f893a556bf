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
	 * Each argument fills the field of its name. The third argument goes to
	 * primary, the fifth to tertiary, the sixth to startValue, the seventh to endValue, the eighth
	 * to lowerBound and the ninth to upperBound.
	 */
	public AnimationContainer(AnimationSource source_, AnimatableValue mapping_, AnimatableFactory primary_,ShapeKeyframeFactory secondary_, AnimatableFactory tertiary_, ShapeKeyframeFactory startValue_, ShapeKeyframeFactory endValue_, ShapeKeyframeFactory lowerBound_, ShapeKeyframeFactory upperBound_)
	{
		invalidated = false;
		source = source_;
		mapping = mapping_;
		primary = primary_;
		tertiary = tertiary_;
		secondary = secondary_;
		startValue = startValue_;
		endValue = endValue_;
		lowerBound = lowerBound_;
		upperBound = upperBound_;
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
