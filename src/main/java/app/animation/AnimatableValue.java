/*
 * Contract for a value that exposes its keyframe list, reports whether it is animated, and builds
 * a keyframe animation from itself.
 */
package app.animation;

import keyframe.KeyframeAnimation;

import java.util.List;

public interface AnimatableValue
{
	KeyframeAnimation createKeyframes();

	List getKeyframes();

	boolean isAnimated();
}
