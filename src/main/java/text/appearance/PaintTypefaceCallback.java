/*
 * Wraps a caller's FontLoadListener so that a font loaded asynchronously for a TextAppearanceAttrs
 * is first applied to one specific TextPaint. The appearance's applyFontToPaint does the applying,
 * and the result is then passed on with the same arguments.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import font.FontLoadListener;

/**
 * Delegating callback used by {@link TextAppearanceAttrs#applyFontAsync}. Applies the font to
 * the supplied Paint before forwarding to the informed callback.
 */
public final class PaintTypefaceCallback extends FontLoadListener {
    public final TextPaint paint;
    public final FontLoadListener callback;
    public final Context context;
    public final TextAppearanceAttrs appearance;

    public PaintTypefaceCallback(
        TextAppearanceAttrs appearance,
        Context applicationContext,
        TextPaint textPaint,
        FontLoadListener fontCallback) {
        this.appearance = appearance;
        this.context = applicationContext;
        this.paint = textPaint;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeFace, boolean fontWasFallback) {
        // Applying first means the caller's listener sees a paint whose typeface, fake style, size
        // and spacing already match the loaded font.
        appearance.applyFontToPaint(context, this.paint, typeFace);
        callback.onFontRetrieved(typeFace, fontWasFallback);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The paint is left untouched here, so it keeps the fallback typeface that applyFontAsync
        // set before starting the load.
        callback.onFontRetrievalFailed(reason);
    }
}
