/*
 * Works out whether a navigation view's shape can be clipped through its outline, and keeps the
 * radius the outline uses as clipInset. applyToView reads the inherited shapeAppearanceModel and
 * bounds and first accepts a uniform round rect. Failing that, when drawable is set and all four
 * corners are rounded, it accepts shapes where only one side's two corners share a radius,
 * widening bounds outward on the opposite side by that radius. The result lands in clipped, which
 * together with clipToOutline drives isClipEnabled and whether the view clips to its outline or is
 * just redrawn.
 */
package app.shape;

import android.graphics.RectF;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import app.outline.ShapeOutlineProvider;

public final class ClipBoundsHelper extends ShapeOutlineHelper {
    /**
     * Radius for the outline: the top-right corner size by default, the single rounded side's
     * radius when bounds were widened, and 0 without a model or bounds.
     */
    public float clipInset;
    /**
     * Set by each applyToView call to whether the shape is one the outline can express; read by
     * isClipEnabled.
     */
    public boolean clipped = false;

    public ClipBoundsHelper(NavigationView view) {
        this.clipInset = 0;
        setupOutline(view);
    }

    private void setupOutline(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this, 1));
    }

    @Override
    public final void applyToView(NavigationView navigationView) {
        float a;
        ShapeAppearanceModel shapeAppearanceModel = this.shapeAppearanceModel;
        RectF rectF = this.bounds;
        // Without a model or bounds the radius falls back to 0.
        if (shapeAppearanceModel != null && rectF != null) {
            a = shapeAppearanceModel.topRightCornerSize.getCornerSize(rectF);
        } else {
            a = 0.0f;
        }
        this.clipInset = a;
        ShapeAppearanceModel shapeAppearanceModel2 = this.shapeAppearanceModel;
        boolean isRoundRect = true;
        // A round rect (base edges, four equal sizes, all corners rounded) needs no further
        // checks; empty bounds or a null model count as not clippable.
        boolean isRoundRect2 = (bounds.isEmpty() || shapeAppearanceModel2 == null) ? false : shapeAppearanceModel2.isRoundRect(rectF);
        if (!isRoundRect2) {
            // The one-side shapes are tried only when drawable is set.
            if (bounds.isEmpty() || (shapeAppearanceModel = this.shapeAppearanceModel) == null || !this.drawable) {
                isRoundRect = false;
            } else {
                if (shapeAppearanceModel.isRoundRect(rectF)) {
                    isRoundRect = false;
                } else {
                    ShapeAppearanceModel shapeAppearanceModel3 = this.shapeAppearanceModel;
                    // Any corner that is not a RoundedCornerTreatment rules out every one-side
                    // shape.
                    if ((!(shapeAppearanceModel3.topLeftCorner instanceof RoundedCornerTreatment)) || (!(shapeAppearanceModel3.topRightCorner instanceof RoundedCornerTreatment)) || (!(shapeAppearanceModel3.bottomLeftCorner instanceof RoundedCornerTreatment)) || !(shapeAppearanceModel3.bottomRightCorner instanceof RoundedCornerTreatment)) {
                        isRoundRect = false;
                    } else {
                        float a2 = this.shapeAppearanceModel.topLeftCornerSize.getCornerSize(rectF);
                        float a3 = this.shapeAppearanceModel.topRightCornerSize.getCornerSize(rectF);
                        float a4 = this.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(rectF);
                        float a5 = this.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(rectF);
                        // Left corners 0 and right corners equal: the left edge moves outward by
                        // that radius, e.g. sizes TL 0, TR 16, BL 0, BR 16 move left from 0 to -16
                        // and set clipInset to 16.
                        if (a2 == 0.0f && a4 == 0.0f && a3 == a5) {
                            rectF = this.bounds;
                            rectF.set(rectF.left - a3, rectF.top, rectF.right, rectF.bottom);
                            this.clipInset = a3;
                        } else if (a2 == 0.0f && a3 == 0.0f && a4 == a5) {
                            rectF = this.bounds;
                            rectF.set(rectF.left, rectF.top - a4, rectF.right, rectF.bottom);
                            this.clipInset = a4;
                        } else if (a3 != 0.0f || a5 != 0.0f || a2 != a4) {
                            // Bottom corners 0 and top corners equal extend the bottom edge down;
                            // any other mix of sizes leaves the shape unclippable.
                            if (a4 != 0.0f || a5 != 0.0f || a2 != a3) {
                                isRoundRect = false;
                            } else {
                                rectF = this.bounds;
                                rectF.set(rectF.left, rectF.top, rectF.right, rectF.bottom + a2);
                                this.clipInset = a2;
                            }
                        } else {
                            rectF = this.bounds;
                            rectF.set(rectF.left, rectF.top, rectF.right + a2, rectF.bottom);
                            this.clipInset = a2;
                        }
                    }
                }
            }
            if (isRoundRect) {
                isRoundRect2 = true;
            }
        }
        this.clipped = isRoundRect2;
        // Clips only when clipped is true and clipToOutline is false; then only the outline is
        // refreshed, otherwise the whole view is redrawn.
        navigationView.setClipToOutline(!isClipEnabled());
        if (!isClipEnabled()) {
            navigationView.invalidateOutline();
        } else {
            navigationView.invalidate();
        }
    }

    @Override
    public final boolean isClipEnabled() {
        // False only for an expressible shape with clipToOutline unset.
        return (!clipped) || clipToOutline;
    }
}
