/*
 * Immutable pair of an image callback and a Printable result; the constructor takes the callback
 * first.
 */
package image.cache;

import app.rpc.Printable;

public final class ImagePair {
    public final Printable result;
    public final ImageCallback callback;

    public ImagePair(ImageCallback imageCallback, Printable result) {
        this.callback = imageCallback;
        this.result = result;
    }
}
