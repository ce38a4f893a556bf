/*
 * Holds one shared path provider that outline helpers use to compute shape paths.
 */
package app.shape;

import app.receiver.ShapePathProvider;

public abstract class ShapeAppearancePaths {
   public static final ShapePathProvider PATH_COMPUTER = new ShapePathProvider();
}
