/*
 * Holds one animation segment: start and end values, the frames it spans, and either one
 * interpolator or separate x and y interpolators. Its place within the owning composition is
 * worked out from frames on first request and cached in startProgress and endProgress. A keyframe
 * without a composition always reports 0 to 1, and one with no interpolator at all counts as
 * static.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import d7.Composition;
import k7.KeyframeValue;

public class Keyframe<T> {

    public final Composition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Float.MIN_VALUE here means not computed yet; the getters fill these once and reuse them, so
     * changing endFrame afterwards won't refresh the cached value.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * Preset to fixed marker values rather than zero; no constructor here sets them.
     */
    public float startValueX = -3.9876458E06F;
    public float startValueY = -3.9876458E06F;

    public int startIntValue = 784923401;
    public int endIntValue = 784923401;

    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Used when x and y ease separately; endFrame stays null, so getEndProgress treats the segment
     * as running to 1.
     */
    public Keyframe(Composition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe: end equals start, no interpolator so isStatic is true, and with
     * no composition its progress spans 0 to 1.
     */
    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    @SuppressWarnings("unchecked")
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the segment lasts to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                double startToEndProgress = (double) (endFrame - startFrame) /
                        (composition.endFrame - composition.startFrame);
                endProgress = (float) (getStartProgress() + startToEndProgress);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Fraction of the composition elapsed at startFrame; equal composition start and end
            // frames make this a float division by zero, giving infinity or NaN.
            startProgress = (startFrame - composition.startFrame) /
                    (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
                ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
