/*
 * A shape path made of other shape paths, drawn in list order with the group's own matrix in place
 * of the one passed to draw.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import app.shadow.ShadowRenderer;

public final class ShapePathGroup extends ShapePath {
    public final ArrayList shapePaths;
    public final Matrix matrix;

    public ShapePathGroup(ArrayList list, Matrix matrix) {
        this.shapePaths = list;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
        ArrayList shapePaths = this.shapePaths;
        int size = shapePaths.size();
        int index = 0;
        while (index < size) {
            // The list is untyped, so each element is cast to ShapePath and any other element type
            // throws ClassCastException.
            Object shapePath = shapePaths.get(index);
            index++;
            ((ShapePath) shapePath).draw(this.matrix, shadowRenderer, i, canvas);
        }
    }
}
