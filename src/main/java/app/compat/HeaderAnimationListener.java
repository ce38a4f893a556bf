/*
 * Per-frame handler for value animators; the kind set at construction picks what each frame
 * updates. With kind 0, target must be an AppBarLayout and extra a ShapeBackground. Each animated
 * value is applied as an elevation to extra and, when it is also a ShapeBackground, to the
 * layout's T drawable. Any other kind only redraws the parent of the view held by a MultiTask
 * target. The objects are cast on every frame, so a target or extra of the wrong type fails only
 * once the animation is running.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.media.tasks.MultiTask;
import shape.ShapeBackground;

import util.LifecycleUtils;

import views.ViewHost;

import java.util.Iterator;

public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;

    public final Object extra;

    public final int kind;

    public HeaderAnimationListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this. extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppBarLayout layout = (AppBarLayout) target;
                ShapeBackground currentDrawable = (ShapeBackground) extra;
                // The animator must produce Float values; an int animator would throw
                // ClassCastException here.
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                currentDrawable.setElevation(floatValue);
                Drawable drawable = layout.T;
                if (drawable instanceof ShapeBackground) {
                    ((ShapeBackground) drawable).setElevation(floatValue);
                }
                // The N and O collections must be empty: any element found in them is turned into
                // a thrown exception rather than notified.
                Iterator it = layout.N.iterator();
                if (it.hasNext()) {
                    throw LifecycleUtils.unexpectedElement(it);
                }
                Iterator it2 = layout.O.iterator();
                if (it2.hasNext()) {
                    throw LifecycleUtils.unexpectedElement(it2);
                }
                break;
            default:
                // Invalidating the parent redraws the area around the hosted view, not just the
                // view itself. The view must already have a parent View, or this cast or call
                // fails.
                View rootView = ((View) ((ViewHost)((MultiTask)target).target).view.getParent());
                rootView.invalidate();
                break;
        }
    }
}
