/*
 * Never changes clipping: applyToView only redraws the view when a model and non-empty bounds
 * exist, and isClipEnabled always returns true.
 */
package app.shape;

import com.google.android.material.navigation.NavigationView;

public final class InvalidateOnlyHelper extends ShapeOutlineHelper {

    public InvalidateOnlyHelper() {
    }

    @Override
    public final void applyToView(NavigationView navigationView) {
        if ( shapeAppearanceModel != null) {
            if (!bounds.isEmpty()) {
                navigationView.invalidate();
            }
        }
    }

    @Override
    public final boolean isClipEnabled() {
        return true;
    }
}
