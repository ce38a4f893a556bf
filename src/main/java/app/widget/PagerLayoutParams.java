/*
 * Layout params for Pager children. They add decor, gravity, re-measure and width-factor fields to
 * plain width and height. The second constructor reads the size from XML attributes.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int gravity;
    public boolean needsMeasure;
    public float widthFactor;

    public PagerLayoutParams(int width, int height) {
      super(width, height);
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }
}
