/*
 * Reads text appearance attributes from a style resource once, in the constructor, then resolves a
 * typeface and applies everything to a TextPaint. Typeface resolution has three stages.
 * resolveFontSync tries a blocking load of the font resource, then a one-time parse of its font
 * XML for a family name. ensureTypeface falls back to a named or generic family. fetchFont loads
 * asynchronously through DelegatingFontCallback. These methods share typeface, fontResolved and
 * fontLookupAttempted. Once fontResolved is true, resolveFontSync returns at once and fetchFont
 * reports the current typeface without loading.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import app.audio.AudioPlatformCompat;

import attrs.FontAttrs;

import color.model.ColorMath;
import color.model.FontResources;

import colors.ColorResources;

import font.FontLoadListener;

import style.StyleAttrs;

import theme.ThemeAttrs;

import typography.TypefaceAdjuster;

/** Text appearance attributes read from a style resource, and their application to a text paint. */
public final class TextAppearanceAttrs {
  public ColorStateList textColor;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  /**
   * Becomes true once the typeface is final: after a successful load, a failure, or when there is
   * no font resource. Later calls then skip all loading.
   */
  public boolean fontResolved = false;
  /**
   * Keeps the font XML parse in resolveFontSync to at most one attempt per instance, even when
   * that attempt finds nothing.
   */
  public boolean fontLookupAttempted = false;
  public Typeface typeface;
  public final int textStyle;
  /**
   * Read with default 1. In ensureTypeface, 1, 2 and 3 select sans, serif and monospace, and any
   * other value selects DEFAULT.
   */
  public final int fontFamilyIndex;
  public final int fontResId;
  public final String fontFamilyName;
  public float textSize;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;
  public String fontVariationSettings;

  /** Reads the text appearance from the given style resource. */
  public TextAppearanceAttrs(Context context, int id) {
    TypedArray textAppearance =
            context.obtainStyledAttributes(
                    id, StyleAttrs.TEXT_APPEARANCE);
    textSize = textAppearance.getDimension(0, 0);
    this.textColor =
        ColorResources.getColorStateList(context, textAppearance, 3);
    ColorResources.getColorStateList(context, textAppearance, 4);
    ColorResources.getColorStateList(
        context, textAppearance, 5);
    this.textStyle = textAppearance.getInt(2, Typeface.NORMAL);
    fontFamilyIndex = textAppearance.getInt(1, 1);
    // Attribute 12 takes precedence over 10 when present. The same index feeds both fontResId and
    // fontFamilyName, so both describe one attribute.
    int fontFamilyAttr =
        textAppearance.hasValue(12)
            ? 12
            : 10;
    fontResId = textAppearance.getResourceId(fontFamilyAttr, 0);
    fontFamilyName = textAppearance.getString(fontFamilyAttr);
    textAppearance.getBoolean(14, false);
    shadowColor =
        ColorResources.getColorStateList(
            context, textAppearance, 6);
    shadowDx = textAppearance.getFloat(7, 0);
    shadowDy = textAppearance.getFloat(8, 0);
    shadowRadius = textAppearance.getFloat(9, 0);
    // Recycled before the second obtainStyledAttributes call; the first array must not be read
    // after this.
    textAppearance.recycle();
    TypedArray materialTextAppearance = context.obtainStyledAttributes(id, ThemeAttrs.TEXT_APPEARANCE);
    // Separates an absent letter spacing from an explicit 0, so applyFontToPaint only overwrites
    // the paint's spacing when the style sets one.
    hasLetterSpacing = materialTextAppearance.hasValue(0);
    letterSpacing = materialTextAppearance.getFloat(0, 0);
    // Below API 26 this stays null; applyFontToPaint uses the same version guard before applying
    // it. Attribute 3 is preferred over 1.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      fontVariationSettings =
          materialTextAppearance.getString(
              materialTextAppearance.hasValue(3)
                  ? 3
                  : 1);
    }
    materialTextAppearance.recycle();
  }

  /**
   * Fills typeface only while it is null. A family name is tried first; the generic family from
   * fontFamilyIndex is used only if no typeface came from the name. For example, with no name,
   * index 2 and textStyle BOLD, the result is Typeface.create(SERIF, BOLD).
   */
  public final void ensureTypeface() {
    if (typeface == null && fontFamilyName != null) {
      typeface = Typeface.create(fontFamilyName, textStyle);
    }
    if (typeface == null) {
      switch (fontFamilyIndex) {
        case 1: // sans
          typeface = Typeface.SANS_SERIF;
          break;
        case 2: // serif
          typeface = Typeface.SERIF;
          break;
        case 3: // monospace
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  /**
   * The caller's listener is always called: either synchronously here, or later through
   * DelegatingFontCallback, which stores the styled typeface and marks the font resolved first.
   */
  public final void fetchFont(Context context, final FontLoadListener callback) {
    if (!resolveFontSync(context)) {
      ensureTypeface();
    }

    // Without a font resource the typeface is a system font and needs no asynchronous loading.
    if (fontResId == 0) {
      fontResolved = true;
    }
    // On this path fontWasFallback is passed as true, even when resolveFontSync found the real
    // font.
    if (fontResolved) {
      callback.onFontRetrieved(typeface, true /* fontWasFallback */);
      return;
    }
    try {
      ColorMath fontCallback = new DelegatingFontCallback(this, callback);
      // A restricted context skips loading; the wrapper reports failure with reason -4.
      if (context.isRestricted()) {
        fontCallback.failAsync(-4);
        return;
      }
      // Unlike the blocking call in resolveFontSync, which passes no callback and true last, this
      // call passes the wrapper and false; the result arrives through the wrapper.
      FontResources.loadFont(context, fontResId, new TypedValue(), 0, fontCallback, false, false);
    } catch (Resources.NotFoundException e) {
      fontResolved = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
      fontResolved = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  /**
   * Returns true only when typeface holds a final font. A false result leaves typeface and
   * fontResolved unchanged, so callers fall back to ensureTypeface.
   */
  public final boolean resolveFontSync(Context context) {
    if (fontResolved) {
      return true;
    }
    if (fontResId == 0) {
      return false;
    }
    // A restricted context skips the blocking load, though the XML lookup below still runs.
    Typeface desired = context.isRestricted()
        ? null
        : FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true);
    if (desired != null) {
        this.typeface = desired;
        fontResolved = true;
      return true;
    }

      Typeface candidate = null;
      if (!fontLookupAttempted) {
          fontLookupAttempted = true;
          Resources res = context.getResources();
          int id = this.fontResId;
          String family = null;
          // The parse only runs for resources whose type name is "font".
          if (id != 0 && res.getResourceTypeName(id).equals("font"))
              try (android.content.res.XmlResourceParser parser = res.getXml(id)) {
                  // Event 1 is END_DOCUMENT and 2 is START_TAG. The loop stops at the first
                  // font-family tag, reads its family name, or ends at the end of the document.
                  while (parser.getEventType() != 1)
                      if (parser.getEventType() == 2 && parser.getName().equals("font-family")) {
                          AttributeSet attrs = Xml.asAttributeSet(parser);
                          TypedArray ta = res.obtainAttributes(attrs, FontAttrs.FONT_FAMILY);
                          String name = ta.getString(7);
                          ta.recycle();
                          family = name;
                          break;
                      } else
                          parser.next();
              } catch (Throwable t) {
              }
          if (family != null) {
              candidate = Typeface.create(family, 0);
              // Typeface.create returns DEFAULT for an unknown family, so that identity is treated
              // as a miss rather than a match; a real family gets textStyle applied.
              if (candidate == Typeface.DEFAULT)
                  candidate = null;
              else
                  candidate = Typeface.create(candidate, textStyle);
          }
      }
      if (candidate != null) {
          this.typeface = candidate;
          fontResolved = true;
          return true;
      }
      return false;
  }

  /**
   * The text color comes from the paint's drawableState, or black when there is no color list. The
   * shadow color is worked out the same way, or transparent when there is none.
   */
  public final void applyToPaint(Context context, TextPaint textPaint, FontLoadListener callback) {
    applyFontAsync(context, textPaint, callback);
    ColorStateList textColor = this.textColor;
    textPaint.setColor(
        textColor != null
            ? textColor.getColorForState(
                textPaint.drawableState, textColor.getDefaultColor())
            : Color.BLACK);
    ColorStateList shadowColor = this.shadowColor;
    final int shadowColorValue =
        shadowColor != null
            ? shadowColor.getColorForState(
                textPaint.drawableState, shadowColor.getDefaultColor())
            : Color.TRANSPARENT;
    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
  }

  public final void applyFontAsync(Context context, TextPaint textPaint, FontLoadListener callback) {
    // When a final font is already available, it is applied synchronously and the listener is not
    // called on this path.
    if (resolveFontSync(context) && fontResolved && typeface != null) {
      applyFontToPaint(
          context, textPaint, typeface
      );
      return;
    }
    // A fallback is applied first so the paint is usable at once; PaintTypefaceCallback replaces
    // it when fetchFont delivers the font.
    ensureTypeface();
    applyFontToPaint(context, textPaint, typeface);
    fetchFont(context, new PaintTypefaceCallback(this, context, textPaint, callback));
  }

  public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
    // A null result from the adjuster keeps the given typeface.
    Typeface adjusted = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
    if (adjusted != null) {
      typeface = adjusted;
    }
    textPaint.setTypeface(typeface);
    // Style bits requested but missing from the typeface are faked on the paint.
    final int fakeStyle =
        ~typeface.getStyle() & this.textStyle;
    textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
    textPaint.setTextSize(textSize);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioPlatformCompat.setFontVariationSettings(textPaint, fontVariationSettings);
    }
    // Without the attribute, the paint's existing letter spacing is kept.
    if (this.hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
