/*
 * Adapts the platform InputContentInfo to ContentInfoSource, passing every call through to the
 * held instance. One constructor builds a new info from a content URI, a description and a link
 * URI; the other adopts an existing object by casting it.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo contentInfo;

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.contentInfo = new InputContentInfo(uri, clipDescription, uri2);
    }

    /**
     * A non-InputContentInfo argument throws ClassCastException; null is stored, and every later
     * call then throws NullPointerException.
     */
    public InputContentInfoWrapper(Object obj) {
        this.contentInfo = (InputContentInfo) obj;
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        // Asks the keyboard for temporary read access to the content URI, which is needed before
        // that URI can be opened.
        this.contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final Object getInputContentInfo() {
        return this.contentInfo;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }
}
