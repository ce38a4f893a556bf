/*
 * Implemented by objects that accept a new shape appearance model.
 */
package app.shape;

public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
