/*
 * Draws one line over a RecyclerView driven by a Material CarouselLayoutManager for each entry in
 * items, as a visual keyline aid. Stroke width comes from a dimension resource on every draw. The
 * colour is a fixed blend, and the line's endpoints come from the layout manager's helper q. The
 * line is vertical or horizontal depending on D0().
 */
package app.ui.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.dalsania.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import j0.b_2;

import recycler.BaseItemDecoration;

/**
 * Decoration to help debug {@link com.google.android.material.carousel.CarouselLayoutManager}'s keylines.
 */
public final class CarouselDebugDecoration extends BaseItemDecoration {

    /**
     * A single Paint is reused across draws, so each pass overwrites its width and colour rather
     * than allocating a new one.
     */
    public final Paint paint = new Paint();
    /**
     * Created empty and unmodifiable, so entries cannot be added to it after construction.
     */
    public final List items;

    public CarouselDebugDecoration() {
        this.items = Collections.unmodifiableList(new ArrayList(0));

        paint.setStrokeWidth(5f);
        // Magenta
        paint.setColor(0xFFFF00FF);
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView recyclerView) {
        // Read on each draw so the width follows the current resources, overriding the 5f set in
        // the constructor.
        float drawWidth = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);

        paint.setStrokeWidth(drawWidth);

        for (Object item : items) {
            // reading the field makes sure the colour helper class is initialized
            ThreadLocal colorCache = b_2.a;
            // blend magenta towards blue by a ratio of 0
            float inverseRatio = 1.0F - 0.0F;
            // With ratio 0 each channel keeps the magenta value: alpha 255*1 + 255*0 = 255, red
            // 255, green 0, blue 255. The paint colour stays 0xFFFF00FF.
            float alpha = Color.alpha(0xFFFF00FF) * inverseRatio;
            alpha = Color.alpha(0xFF0000FF) * 0.0F + alpha;
            float red = Color.red(0xFFFF00FF) * inverseRatio;
            red = Color.red(0xFF0000FF) * 0.0F + red;
            float green = Color.green(0xFFFF00FF) * inverseRatio;
            green = Color.green(0xFF0000FF) * 0.0F + green;
            float blue = Color.blue(0xFFFF00FF) * inverseRatio;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) (Color.blue(0xFF0000FF) * 0.0F + blue)));
            // When D0() is true the line runs vertically at x = 0 from q.getRemainder() to
            // q.getStart(). Otherwise it runs horizontally at y = 0 from q.getStartPadding() to
            // q.getEnd().
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).D0()) {
                canvas.drawLine(
                        (float) 0,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getRemainder(),
                        (float) 0,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStart(),
                        paint);
            } else {
                canvas.drawLine(
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartPadding(),
                        (float) 0,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getEnd(),
                        (float) 0,
                        paint);
            }
        }
    }
}
