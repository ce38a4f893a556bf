/*
 * A single layout listener serving three kinds of target chosen by kind: 0 for a
 * CarouselLayoutManager, 1 for a PlayerControlView, and any other value for a CarouselHelper. Each
 * branch compares the new and old bounds and posts follow-up work with view.post, so it runs after
 * the current layout pass instead of inside it. The target's runtime type must match kind, or the
 * cast throws ClassCastException.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.q0_2;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

import controls.CarouselHelper;
import controls.HelperTask;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                     int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                CarouselLayoutManager lm = (CarouselLayoutManager) this.target;
                // Only a change in size counts. A pure move, such as left 0→10 with right 100→110,
                // keeps the width at 100 and posts nothing.
                boolean sizeChanged = (right - left) != (oldRight - oldLeft)
                        || (bottom - top) != (oldBottom - oldTop);
                if (sizeChanged) {
                    view.post(new q0_2(lm, 26));
                }
            }
            break;
            case 1: {
                PlayerControlView controller = (PlayerControlView) this.target;
                int margin = controller.O;
                PopupWindow popupWindow = controller.N;
                boolean sizeChanged = (right - left) != (oldRight - oldLeft)
                        || (bottom - top) != (oldBottom - oldTop);

                // Repositions the popup only while it is showing. x is the controller width minus
                // popup width minus margin, so 1080 - 300 - 16 = 764. y is the negative of the
                // popup height plus margin. The -1 width and height keep the popup's current size.
                if (sizeChanged && popupWindow.isShowing()) {
                    // Called before the popup width is read, so the width used below reflects
                    // whatever this call does.
                    controller.u();
                    int popupWidth = popupWindow.getWidth();
                    popupWindow.update(
                            view,
                            controller.getWidth() - popupWidth - margin,
                            -popupWindow.getHeight() - margin,
                            -1,
                            -1);
                }
            }
            break;
            default: {
                CarouselHelper helper = (CarouselHelper) this.target;
                View hostView = helper.host;

                // Space available inside the host's padding, which is compared against the child
                // sizes below.
                int containerWidth = hostView.getWidth() - hostView.getPaddingLeft() - hostView.getPaddingRight();
                int containerHeight = hostView.getHeight() - hostView.getPaddingBottom() - hostView.getPaddingTop();

                View firstView = helper.first;
                int firstWidth = CarouselHelper.getSize(firstView);
                // Stays 0 when first is null, so only getSize's result is used in that case.
                int firstHorizontalPadding = 0;
                if (firstView != null) {
                    int startPadding = firstView.getPaddingLeft();
                    int endPadding = firstView.getPaddingRight();
                    firstHorizontalPadding = startPadding + endPadding;
                }
                firstWidth -= firstHorizontalPadding;

                // Height includes vertical margins only when the layout params are
                // MarginLayoutParams; otherwise the margins are ignored.
                int firstHeight = (firstView == null) ? 0 : firstView.getHeight();
                if (firstView != null) {
                    ViewGroup.LayoutParams lp = firstView.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        firstHeight += ((ViewGroup.MarginLayoutParams) lp).topMargin
                                + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                    }
                }

                int firstVerticalPadding = 0;
                if (firstView != null) {
                    int topPadding = firstView.getPaddingTop();
                    int bottomPadding = firstView.getPaddingBottom();
                    firstVerticalPadding = topPadding + bottomPadding;
                }
                firstHeight -= firstVerticalPadding;

                // The combined size of startChild and endChild. maxChildWidth is whichever is
                // larger, this sum or first's inner width.
                int startChildSize = CarouselHelper.getSize(helper.startChild) + CarouselHelper.getSize(helper.endChild);

                int maxChildWidth = Math.max(firstWidth, startChildSize);

                View lastView = helper.last;
                int lastHeight = (lastView == null) ? 0 : lastView.getHeight();
                if (lastView != null) {
                    ViewGroup.LayoutParams lp = lastView.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        lastHeight += ((ViewGroup.MarginLayoutParams) lp).topMargin
                                + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                    }
                }

                // last is counted twice. With first 100 and last 40 the total is 180, so a
                // container height of 180 or less sets the compact flag.
                int totalChildrenHeight = firstHeight + lastHeight * 2;
                boolean isInvalidSize = containerWidth <= maxChildWidth || containerHeight <= totalChildrenHeight;
                // Posts task 1 only when the flag actually flips, so repeated layouts with the
                // same outcome do not queue duplicate tasks.
                if (helper.isCompact != isInvalidSize) {
                    helper.isCompact = isInvalidSize;
                    view.post(new HelperTask(helper, 1));
                }

                // Checked after isCompact is updated, so task 2 is posted only when the new state
                // is not compact and the width changed.
                boolean widthChanged = (right - left) != (oldRight - oldLeft);
                if (!helper.isCompact && widthChanged) {
                    view.post(new HelperTask(helper, 2));
                }
            }
            break;
        }
    }
}
