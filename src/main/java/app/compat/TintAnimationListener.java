/*
 * Per-frame handler that animates an AppBarLayout toward a tint colour. Each animated fraction is
 * blended from the layout's S colour toward the tint's default colour. The result fills
 * tintDrawable and also tints the layout's T drawable when the layout's U key equals tintKey. The
 * update then checks the N and O collections, and any non-null listener in N or any element in O
 * makes the frame throw. All four fields are final, so one listener serves a single layout, tint
 * and drawable.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import helpers.ColorBlend;
import shape.ShapeBackground;

import util.LifecycleUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class TintAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout layout;
    public final ColorStateList tint;
    public final ShapeBackground tintDrawable;
    public final Integer tintKey;

    public TintAnimationListener(
        AppBarLayout layout, ColorStateList tint, ShapeBackground tintDrawable, Integer tintKey) {
        this.layout = layout;
        this.tint = tint;
        this.tintDrawable = tintDrawable;
        this.tintKey = tintKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AppBarLayout layout = this.layout;
        AbstractCollection deprecatedListeners = layout.O;
        ArrayList listeners = layout.N;
        float f = ((Float) animation.getAnimatedValue()).floatValue();
        // The animated fraction, layout.S and the tint's default colour go to ColorBlend.blend.
        // The one int it returns is used for both the fill and the T tint, so the two stay in
        // step.
        int intValue = ColorBlend.blend(f, layout.S, tint.getDefaultColor());
        ColorStateList valueOf = ColorStateList.valueOf(intValue);
        ShapeBackground shapeDrawable = this.tintDrawable;
        shapeDrawable.setFillColor(valueOf);
        if (layout.T != null) {
            Integer headerBgTintKey = layout.U;
            // equals compares the Integer values, not the boxed identities. A null U skips the
            // tint, because the null check comes first.
            if (headerBgTintKey != null && headerBgTintKey.equals(tintKey)) {
                layout.T.setTint(intValue);
            }
        }
        // Empty lists or lists holding only null entries pass this loop; index advances before the
        // check, so every entry is visited.
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                Object listener = listeners.get(index);
                index++;
                // No listener of the expected type can be registered here
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (shapeDrawable.state.colors != null) {
                    throw null;
                }
            }
        }
        // Only emptiness matters: the first element found becomes a thrown exception, so no entry
        // is ever processed.
        if (!deprecatedListeners.isEmpty()) {
            Iterator iterator = deprecatedListeners.iterator();
            if (iterator.hasNext()) {
                throw LifecycleUtils.unexpectedElement(iterator);
            }
        }
    }
}
