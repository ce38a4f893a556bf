/*
 * Image request contract: a synchronous load, delivery of a bitmap with metadata, and error
 * reporting by code.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCallback {
    ImageResult load(ImageRequest request);

    void onImageReady(ImageRequest request, Bitmap bitmap, Map metadata);

    void onError(int code);
}
