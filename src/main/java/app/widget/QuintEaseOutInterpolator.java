/*
 * Interpolator with a quintic ease-out curve, f(t) = (t-1)^5 + 1, stored together with a mode
 * value.
 */
package app.widget;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
    public final int mode;

    public QuintEaseOutInterpolator(int mode) {
        this.mode = mode;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
      // Every mode takes the default branch. For example, input 0.5 gives f = -0.5, and -0.03125 +
      // 1 = 0.96875. Input 0 maps to 0 and input 1 maps to 1.
      switch (mode) {
        default:
          final float f = input - 1.0f;
          return (f * f * f * f * f) + 1.0f;
      }
    }
}
