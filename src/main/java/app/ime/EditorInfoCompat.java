/*
 * Reads and writes an editor's accepted content MIME types directly on EditorInfo's public field,
 * so the array is shared, not copied.
 */
package app.ime;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoCompat {
    public static void setContentMimeTypes(EditorInfo info, String[] mimeTypes) {
        info.contentMimeTypes = mimeTypes;
    }

    public static String[] getContentMimeTypes(EditorInfo info) {
        return info.contentMimeTypes;
    }
}
