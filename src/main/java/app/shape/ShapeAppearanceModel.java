/*
 * Holds a shape's corner treatments, corner sizes and edge treatments, and builds them from theme
 * styles. createFromAttributes reads a style and overlay reference from view attributes and hands
 * them to createFromStyleWithDefault. That method themes a context, reads the corner family and
 * size attributes with per-corner values falling back to shared ones, and fills a builder.
 * isRoundRect reports whether the shape is a plain rounded rectangle, which the outline helpers
 * use to decide clipping, and toBuilder copies the model back into a builder.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.support.v4.media.session.b_2;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.attrs.Styleables;
import app.helpers.ShapeUtils;

public final class ShapeAppearanceModel {
   public static final RelativeCornerSize HALF_CORNER = new RelativeCornerSize(0.5F);
   public b_2 bottomLeftCorner;
   public CornerSize bottomLeftCornerSize;
   public b_2 bottomRightCorner;
   public CornerSize bottomRightCornerSize;
   public EdgeTreatment bottomEdge;
   public EdgeTreatment leftEdge;
   public EdgeTreatment rightEdge;
   public EdgeTreatment topEdge;
   public b_2 topLeftCorner;
   public CornerSize topLeftCornerSize;
   public b_2 topRightCorner;
   public CornerSize topRightCornerSize;

   /**
    * Every corner is rounded with size 0 and every edge is a base EdgeTreatment, so a fresh model
    * passes isRoundRect.
    */
   public ShapeAppearanceModel() {
      this.topLeftCorner = new RoundedCornerTreatment();
      this.topRightCorner = new RoundedCornerTreatment();
      this.bottomRightCorner = new RoundedCornerTreatment();
      this.bottomLeftCorner = new RoundedCornerTreatment();
      this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
      this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
      this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
      this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
      this.topEdge = new EdgeTreatment(0);
      this.rightEdge = new EdgeTreatment(0);
      this.bottomEdge = new EdgeTreatment(0);
      this.leftEdge = new EdgeTreatment(0);
   }

   /**
    * An absolute size of 0 is the fallback when the style sets no corner size.
    */
   public static ShapeAppearanceBuilder createFromStyle(Context context, int styleRes, int overlayRes) {
      return createFromStyleWithDefault(context, styleRes, overlayRes, new AbsoluteCornerSize(0));
   }

   public static ShapeAppearanceBuilder createFromStyleWithDefault(Context context, int styleRes, int overlayRes, CornerSize defaultCornerSize) {
      // The style is the base theme and a nonzero overlay is applied on top with force, so overlay
      // values win.
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleRes);
      if (overlayRes != 0) {
         themedContext.getTheme().applyStyle(overlayRes, true);
      }

      // The array is recycled in the finally block even if reading fails.
      TypedArray array = themedContext.obtainStyledAttributes(Styleables.SHAPE_APPEARANCE);

      ShapeAppearanceBuilder builder;
      try {
         // Each per-corner family falls back to the shared family at index 0, itself 0 when unset;
         // sizes work the same way with index 5 as the shared size, e.g. if only index 5 is 8dp,
         // all four corners get its pixel size.
         int cornerFamily = array.getInt(0, 0);
         int topLeftFamily = array.getInt(3, cornerFamily);
         int topRightFamily = array.getInt(4, cornerFamily);
         int bottomRightFamily = array.getInt(2, cornerFamily);
         int bottomLeftFamily = array.getInt(1, cornerFamily);
         CornerSize cornerSize = getCornerSize(array, 5, defaultCornerSize);
         CornerSize topLeftSize = getCornerSize(array, 8, cornerSize);
         CornerSize topRightSize = getCornerSize(array, 9, cornerSize);
         CornerSize bottomRightSize = getCornerSize(array, 7, cornerSize);
         CornerSize bottomLeftSize = getCornerSize(array, 6, cornerSize);
         builder = new ShapeAppearanceBuilder();
         builder.topLeftCorner = ShapeUtils.createCornerTreatment(topLeftFamily);
         builder.topLeftCornerSize = topLeftSize;
         builder.topRightCorner = ShapeUtils.createCornerTreatment(topRightFamily);
         builder.topRightCornerSize = topRightSize;
         builder.bottomRightCorner = ShapeUtils.createCornerTreatment(bottomRightFamily);
         builder.bottomRightCornerSize = bottomRightSize;
         builder.bottomLeftCorner = ShapeUtils.createCornerTreatment(bottomLeftFamily);
         builder.bottomLeftCornerSize = bottomLeftSize;
      } finally {
         array.recycle();
      }

      return builder;
   }

   public static ShapeAppearanceBuilder createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
      // Only the style and overlay references are read; both default to 0, and an overlay of 0 is
      // skipped.
      TypedArray array = context.obtainStyledAttributes(attrs, Styleables.SHAPE_APPEARANCE_REFERENCE, defStyleAttr, defStyleRes);
      int styleRes = array.getResourceId(0, 0);
      int overlayRes = array.getResourceId(1, 0);
      // Safe to recycle here because both ids are already copied into locals.
      array.recycle();
      return createFromStyleWithDefault(context, styleRes, overlayRes, defaultCornerSize);
   }

   /**
    * A dimension value (type 5) becomes an absolute pixel size and a fraction (type 6) a relative
    * size; a missing value or any other type returns defaultValue.
    */
   public static CornerSize getCornerSize(TypedArray array, int index, CornerSize defaultValue) {
      TypedValue value = array.peekValue(index);
      if (value != null) {
         int type = value.type;
         if (type == 5) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
         }

         if (type == 6) {
            // Base and parent base of 1 give the raw fraction, e.g. 50% becomes 0.5.
            return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
         }
      }

      return defaultValue;
   }

   /**
    * True only when all four corners are RoundedCornerTreatment instances.
    */
   public final boolean hasAllCornerTreatments() {
      return this.topRightCorner instanceof RoundedCornerTreatment
              && this.topLeftCorner instanceof RoundedCornerTreatment
              && this.bottomRightCorner instanceof RoundedCornerTreatment
              && this.bottomLeftCorner instanceof RoundedCornerTreatment;
   }

   public final boolean isRoundRect(RectF bounds) {
      // Edges must be exactly the base EdgeTreatment class; a subclass counts as a custom edge.
      boolean defaultEdges = this.leftEdge.getClass().equals(EdgeTreatment.class)
              && this.rightEdge.getClass().equals(EdgeTreatment.class)
              && this.topEdge.getClass().equals(EdgeTreatment.class)
              && this.bottomEdge.getClass().equals(EdgeTreatment.class) ? true : false;
      // All four sizes are resolved against the same bounds and compared with exact float
      // equality, so a relative and an absolute size match only when they resolve to the same
      // value.
      float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
      boolean sameCornerSizes;
      if (this.topRightCornerSize.getCornerSize(bounds) == cornerSize
              && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize
              && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize) {
         sameCornerSizes = true;
      } else {
         sameCornerSizes = false;
      }

      return defaultEdges && sameCornerSizes && hasAllCornerTreatments();
   }

   public final ShapeAppearanceBuilder toBuilder() {
      // Copies references, so the builder shares the corner, size and edge objects with this
      // model.
      ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
      builder.topLeftCorner = this.topLeftCorner;
      builder.topRightCorner = this.topRightCorner;
      builder.bottomRightCorner = this.bottomRightCorner;
      builder.bottomLeftCorner = this.bottomLeftCorner;
      builder.topLeftCornerSize = this.topLeftCornerSize;
      builder.topRightCornerSize = this.topRightCornerSize;
      builder.bottomRightCornerSize = this.bottomRightCornerSize;
      builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
      builder.topEdge = this.topEdge;
      builder.rightEdge = this.rightEdge;
      builder.bottomEdge = this.bottomEdge;
      builder.leftEdge = this.leftEdge;
      return builder;
   }

   /**
    * Lists only the corner sizes, in top-left, top-right, bottom-right, bottom-left order.
    */
   public String toString() {
      StringBuilder text = new StringBuilder("[");
      text.append(this.topLeftCornerSize);
      text.append(", ");
      text.append(this.topRightCornerSize);
      text.append(", ");
      text.append(this.bottomRightCornerSize);
      text.append(", ");
      text.append(this.bottomLeftCornerSize);
      text.append("]");
      return text.toString();
   }

   // Leaves every corner, size and edge unset.
   public ShapeAppearanceModel(int unused) {
   }
}
