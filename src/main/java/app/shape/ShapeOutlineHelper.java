/*
 * Base state shared by the navigation view outline helpers: clip and drawable flags, current
 * bounds, shape model and a reused path. Subclasses decide clipping in applyToView and
 * isClipEnabled, while updatePath refills the path from the model and bounds.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

import app.receiver.ShapePathProvider;

public abstract class ShapeOutlineHelper {

    public boolean clipToOutline;
    public boolean drawable;
    public RectF bounds;
    public ShapeAppearanceModel shapeAppearanceModel;
    public final Path path;

    public ShapeOutlineHelper() {
        clipToOutline = false;
        drawable = false;
        bounds = new RectF();
        path = new Path();
    }

    public abstract boolean isClipEnabled();

    public abstract void applyToView(NavigationView navigationView);

    public final void updatePath() {
        RectF rect = bounds;
        // Inverted bounds or a null model leave the previous path untouched; empty but ordered
        // bounds still get a path.
        if (rect.left <= rect.right && rect.top <= rect.bottom && shapeAppearanceModel != null) {
            ShapePathProvider pathProvider = ShapeAppearancePaths.PATH_COMPUTER;
            pathProvider.calculatePath(shapeAppearanceModel, null, 1.0f, rect, null, path);
        }
    }
}
