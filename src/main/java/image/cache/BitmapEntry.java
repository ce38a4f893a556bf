/*
 * Immutable record of a bitmap, its metadata map and an integer index, each assigned once in the
 * constructor.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapEntry {
    public final int index;
    public final Bitmap bitmap;
    public final Map metadata;

    public BitmapEntry(Bitmap bitmap, Map metadata, int index) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.index = index;
    }
}
