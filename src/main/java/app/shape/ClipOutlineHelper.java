/*
 * Installs the shared outline provider in mode 2 and clips the view to its outline whenever
 * clipToOutline is false, refreshing just the outline in that case and redrawing the whole view
 * otherwise.
 */
package app.shape;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import app.outline.ShapeOutlineProvider;

public final class ClipOutlineHelper extends ShapeOutlineHelper {
    public ClipOutlineHelper(NavigationView navigationView) {
        setupOutline(navigationView);
    }

    private void setupOutline(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this, 2));
    }

    @Override
    public final void applyToView(NavigationView navigationView) {
        navigationView.setClipToOutline(!clipToOutline);
        if (clipToOutline) {
            navigationView.invalidate();
        } else {
            navigationView.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipEnabled() {
        return clipToOutline;
    }
}
