/*
 * Base for menu popups that present a MenuBuilder as a clickable list. It gives fixed answers to
 * four MenuPresenter calls and leaves configuration such as anchor, gravity, offsets and title to
 * subclasses. A row click unwraps the list adapter to reach the MenuAdapter, which performs the
 * item's action. measureMenuWidth sizes the list from its widest row.
 */
package view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements ShowableMenu, MenuPresenter, AdapterView.OnItemClickListener {

    /**
     * MenuPopupHelper.showAt sets this to a square centred on the touch point when offsets are
     * used.
     */
    public Rect epicenter;

    // Returns the widest item view of the adapter, capped at maxAllowedWidth.
    public static int measureMenuWidth(ListAdapter listAdapter, Context context, int maxAllowedWidth) {
        // Both specs are UNSPECIFIED with size 0, so every row reports its natural width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int itemType = 0;
        View view = null;
        FrameLayout frameLayout = null;
        int maxWidth = 0;
        // An empty adapter returns 0. Widths of 120 and then 300 with a cap of 250 return 250 at
        // the second row without measuring the rest.
        for (int position = 0; position < count; position++) {
            int itemViewType = listAdapter.getItemViewType(position);
            // A view is reused only for the same view type, because recycling across types could
            // hand getView a view it cannot fill.
            if (itemViewType != itemType) {
                view = null;
                itemType = itemViewType;
            }
            // A single FrameLayout, created lazily, serves as the parent for every getView call.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(position, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Several presenter calls are fixed here and cannot be overridden: initForMenu does nothing,
     * getId returns 0, and expanding or collapsing an action view always reports false.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl item) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl item) {
        return false;
    }

    public abstract void addMenu(MenuBuilder menu);

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // A list with header views wraps the MenuAdapter in a HeaderViewListAdapter, so it is
        // unwrapped first. The item itself is still read through the outer adapter with the
        // clicked position.
        MenuAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapter) listAdapter;
        // The last argument is 4 for a CascadingMenuPopup and 0 for any other subclass.
        menuAdapter.adapterMenu.performItemAction((MenuItem) listAdapter.getItem(position), this, !(this instanceof CascadingMenuPopup) ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);
}
