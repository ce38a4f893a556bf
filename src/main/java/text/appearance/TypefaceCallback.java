/*
 * Font listener tied to a MultiTask whose target must be a TextLayoutHelper. On success it applies
 * the retrieved typeface; on failure it applies the typeface given at construction. In both cases
 * the layout is recalculated only when applyTypeface returns true. Setting cancelled turns both
 * callbacks into no-ops.
 */
package text.appearance;

import android.graphics.Typeface;

import app.media.tasks.MultiTask;

import font.FontLoadListener;

import widget.TextLayoutHelper;

/** Applies a retrieved (or, on failure, the fallback) typeface to the held text layout. */
public final class TypefaceCallback extends FontLoadListener {
    /**
     * Checked first in both callbacks, so results that arrive after cancellation are ignored.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final MultiTask holder;

    public TypefaceCallback(MultiTask holder, Typeface typeFace) {
        this.typeface = typeFace;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrieved(Typeface typeFace, boolean fromMemoryCache) {
        if (cancelled) {
            return;
        }
        // The cast throws ClassCastException if holder.target is not a TextLayoutHelper.
        TextLayoutHelper state = (TextLayoutHelper) holder.target;
        if (state.applyTypeface(typeFace)) {
            state.recalculate(false);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (cancelled) {
            return;
        }
        TextLayoutHelper state = (TextLayoutHelper) holder.target;
        if (state.applyTypeface(typeface)) {
            state.recalculate(false);
        }
    }
}
