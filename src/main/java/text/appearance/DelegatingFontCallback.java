package text.appearance;

import android.graphics.Typeface;

import color.model.ColorMath;

import font.FontLoadListener;

/**
 * Delegating callback used by {@link TextAppearanceAttrs#fetchFont}. Applies the text style to
 * the loaded typeface and marks the font resolved before forwarding.
 */
public final class DelegatingFontCallback extends ColorMath {
    public final TextAppearanceAttrs appearance;
    public final FontLoadListener callback;

    public DelegatingFontCallback(TextAppearanceAttrs appearance, FontLoadListener fontCallback) {
        this.appearance = appearance;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontLoaded(Typeface typeFace) {
        // Derives the variant of the loaded typeface for textStyle.
        appearance.typeface =
            Typeface.create(
                typeFace,
                appearance.textStyle);
        // Set before forwarding, so a later resolveFontSync or fetchFont reuses this typeface
        // instead of loading again.
        appearance.fontResolved = true;
        callback.onFontRetrieved(appearance.typeface, false /* fontWasFallback */);
    }

    @Override
    public final void onFailed(int reason) {
        // Failure also marks the font resolved, so later fetchFont calls report the current
        // typeface at once without retrying.
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }
}
