/*
 * Contract between a menu and the object that presents it. It covers setup, flagging of action
 * items, opening submenus, closing, saving and restoring state, and refreshing the view.
 * MenuPopupBase implements it with fixed answers for the id and for action view expansion.
 */
package view.menu;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {

    /**
     * Receives the context and menu before the presenter is used.
     */
    void initForMenu(Context context, MenuBuilder menu);

    int getId();

    boolean collapseItemActionView(MenuItemImpl item);

    public boolean expandItemActionView(MenuItemImpl item);

    public boolean flagActionItems();

    public void onCloseMenu(MenuBuilder menu, boolean closing);

    public boolean onSubMenuSelected(SubMenuBuilder subMenu);

    public void onRestoreInstanceState(Parcelable parcelable);

    public Parcelable onSaveInstanceState();

    /**
     * The callback receives menu events from this presenter. MenuPopupHelper passes its
     * presenterCallback here when it creates a popup.
     */
    public void setCallback(PresenterCallback callback);

    public void updateMenuView();

}
