/*
 * Reports a carousel's layout bounds in one of two ways chosen by mode. Mode 0 takes its values
 * from one set of edges and paddings of the CarouselLayoutManager, and any other mode takes the
 * alternatives. The base class receives a flag derived from mode.
 */
package app.ui.layout;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.BaseLayoutManager;

public final class CarouselLayoutHelper extends BaseLayoutHelper {

    public final com.google.android.material.carousel.CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselLayoutHelper(com.google.android.material.carousel.CarouselLayoutManager layoutManager, int mode) {

        // Passes 0 to the base when mode is 1 and 1 for every other mode. Mode 2 therefore matches
        // mode 0 in the base but takes the default branches below.
        super(mode == 1 ? 0 : 1, 0);

        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getStart() {
        // Mode 0 returns the full height. Other modes subtract the bottom padding, so a height of
        // 800 with padding 16 gives 784.
        switch (this.mode) {
            case 0:
                return this.layoutManager.height;
            default:
                BaseLayoutManager lm = this.layoutManager;
                return lm.height - lm.getPaddingBottom();
        }
    }

    @Override
    public final int getStartPadding() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    /**
     * Mode 0 returns width minus right padding, so 1080 - 24 gives 1056. Other modes return the
     * full width.
     */
    @Override
    public final int getEnd() {
        switch (this.mode) {
            case 0:
                BaseLayoutManager lm = this.layoutManager;
                return lm.width - lm.getPaddingRight();
            default:
                return this.layoutManager.width;
        }
    }

    /**
     * Non-zero modes return the full width only when E0() is true, otherwise 0. Mode 0 always
     * returns 0.
     */
    @Override
    public final int getEndPadding() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager lm = this.layoutManager;
                return lm.E0() ? lm.width : 0;
        }
    }

    /**
     * Non-zero modes report the top padding and mode 0 reports 0.
     */
    @Override
    public final int getRemainder() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
