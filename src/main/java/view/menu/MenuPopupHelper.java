/*
 * Builds, configures and shows a menu popup anchored to a view. createPopup makes the popup on
 * first use, choosing a cascading popup when the screen's smaller side reaches a dimension
 * resource and a standard one otherwise, then copies the helper's settings into it. showAt
 * optionally positions it and sets its epicenter. Dismissal goes through internalDismissListener
 * back to onDismiss, which clears the popup so the next show builds a new one with current
 * settings.
 */
package view.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalsania.live.R;

public class MenuPopupHelper {
    public final Context context;
    /**
     * 8388611 is Gravity.START.
     */
    public int gravity = 8388611;
    public boolean forceShowIcon;
    public final PopupDismissAdapter internalDismissListener;
    public View anchorView;
    public MenuPopupBase popup;
    public PopupWindow.OnDismissListener dismissListener;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public PresenterCallback presenterCallback;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int styleRes) {
        // Kind 0 makes the adapter call this helper's onDismiss when the popup window closes.
        PopupDismissAdapter popupDismissAdapter = new PopupDismissAdapter(this, 0);
        this.internalDismissListener = popupDismissAdapter;
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
    }

    public final MenuPopupBase createPopup() {
        // Settings are copied only when the popup is created, so later changes to gravity or
        // forceShowIcon take effect only after a dismissal clears it.
        if (this.popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            MenuPopupBase newPopup;
            // Math.min(point.x, point.y) is the smaller side of the real display size, which makes
            // the choice the same in portrait and landscape. The cascading popup gets the menu
            // through addMenu instead of its constructor.
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                newPopup = new CascadingMenuPopup(context, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            } else {
                newPopup = new StandardMenuPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            }
            newPopup.addMenu(this.menu);
            newPopup.setOnDismissListener(this.internalDismissListener);
            newPopup.setAnchorView(this.anchorView);
            newPopup.setCallback(this.presenterCallback);
            newPopup.setForceShowIcon(this.forceShowIcon);
            newPopup.setGravity(this.gravity);
            this.popup = newPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        ShowableMenu popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void onDismiss() {
        // The popup is dropped before the outside listener runs, so isShowing reports false inside
        // that callback.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
        MenuPopupBase createPopup = createPopup();
        createPopup.setShowTitle(showTitle);
        if (useOffsets) {
            // Right-aligned popups are shifted left by the anchor width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            createPopup.setHorizontalOffset(x);
            createPopup.setVerticalOffset(y);
            float density = this.context.getResources().getDisplayMetrics().density;
            // Half of 48dp in pixels. At density 2.0 this is 48, so a touch at (100, 200) gives
            // the epicenter (52, 152, 148, 248).
            int halfSize = (int) ((((float) 48) * density) / 2.0f);
            Rect rect = new Rect();
            rect.left = x - halfSize;
            rect.right = x + halfSize;
            rect.top = y - halfSize;
            rect.bottom = y + halfSize;
            createPopup.epicenter = rect;
        }
        createPopup.show();
    }
}
