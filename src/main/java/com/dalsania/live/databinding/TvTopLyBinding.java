/*
 * Binds tv_top_ly, a FrameLayout top bar with cats, events, fav and sports buttons, several image
 * buttons, a search input inside a text input layout, and title and search rows. bind resolves
 * children in two stages. First comes a nested chain of lookups, with i holding the current id for
 * the shared exception. Then a loop over an id array handles seven more and throws its own
 * exception on the first gap. The binding is built only when all sixteen stored children and
 * title_txt are found; inflate creates the layout and delegates to bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TvTopLyBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, not topLayout, which is a child found
     * under tv_top_ly.
     */
    public final FrameLayout rootView;
    public final MaterialButton catsButton;
    public final MaterialButton eventsButton;
    public final MaterialButton favButton;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchViewLayout;
    public final MaterialButton sportsButton;
    public final LinearLayout topLayout;
    public final ImageButton closeSearchButton;
    public final ImageButton clearSearchButton;
    public final ImageButton telegramButton;
    public final ImageButton expandButton;
    public final ImageButton floatingPlayerButton;
    public final LinearLayout titleLayout;
    public final LinearLayout searchLayout;

    /**
     * After searchButton the parameters run searchViewLayout, sportsButton, searchInput,
     * topLayout, unlike the field declaration order, so callers must follow this signature rather
     * than the field list.
     */
    public TvTopLyBinding(FrameLayout rootView, MaterialButton catsButton, MaterialButton eventsButton, MaterialButton favButton, ImageButton menuButton, ImageButton searchButton, TextInputLayout searchViewLayout, MaterialButton sportsButton, TextInputEditText searchInput, LinearLayout topLayout,
            ImageButton closeSearchButton, ImageButton clearSearchButton, ImageButton telegramButton,
            ImageButton expandButton, ImageButton floatingPlayerButton, LinearLayout titleLayout,
            LinearLayout searchLayout) {
        this.rootView = rootView;
        this.catsButton = catsButton;
        this.eventsButton = eventsButton;
        this.favButton = favButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.searchViewLayout = searchViewLayout;
        this.sportsButton = sportsButton;
        this.searchInput = searchInput;
        this.topLayout = topLayout;
        this.closeSearchButton = closeSearchButton;
        this.clearSearchButton = clearSearchButton;
        this.telegramButton = telegramButton;
        this.expandButton = expandButton;
        this.floatingPlayerButton = floatingPlayerButton;
        this.titleLayout = titleLayout;
        this.searchLayout = searchLayout;
    }

    public static TvTopLyBinding bind(View view) {
        // Lookups run cats_btn, events_btn, fav_btn, menu_btn, search_btn, search_view_tv,
        // sports_btn, title_txt, tv_search_input, tv_top_ly. i is set before each one except
        // title_txt, whose failure is handled in the else branch.
        int i = R.id.cats_btn;
        MaterialButton catsButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (catsButton != null) {
            i = R.id.events_btn;
            MaterialButton eventsButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (eventsButton != null) {
                i = R.id.fav_btn;
                MaterialButton favButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                if (favButton != null) {
                    i = R.id.menu_btn;
                    ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                    if (menuButton != null) {
                        i = R.id.search_btn;
                        ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                        if (searchButton != null) {
                            i = R.id.search_view_tv;
                            TextInputLayout searchViewLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                            if (searchViewLayout != null) {
                                i = R.id.sports_btn;
                                MaterialButton sportsButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                                if (sportsButton != null) {
                                    // title_txt must exist but is not kept in any field; removing
                                    // it from the layout still makes bind throw.
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.title_txt)) != null) {
                                        i = R.id.tv_search_input;
                                        TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                                        if (searchInput != null) {
                                            i = R.id.tv_top_ly;
                                            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            // Once topLayout is found, the root is cast to
                                            // FrameLayout; this throws ClassCastException before
                                            // the second-stage lookups if the root has another
                                            // type.
                                            if (topLayout != null) {
                                                // The root view must be a FrameLayout
                                                FrameLayout root = (FrameLayout) view;
                                                // The TV top bar's own buttons and its two rows (title and search).
                                                int[] ids = {R.id.close_search_btn, R.id.clear_search_btn, R.id.telegram_btn,
                                                        R.id.expand_btn, R.id.floating_player_btn, R.id.title_ly, R.id.search_ly};
                                                // found[k] pairs with ids[k], and the constructor
                                                // call reads found[0] to found[6] by position.
                                                // Reordering ids without reordering the casts would
                                                // hand the wrong view to a field or fail a cast.
                                                View[] found = new View[ids.length];
                                                for (int k = 0; k < ids.length; k++) {
                                                    found[k] = ViewBindings.findChildViewById(view, ids[k]);
                                                    if (found[k] == null) {
                                                        // Throws on the first missing id in array order and
                                                        // names it; if telegram_btn and title_ly were both
                                                        // absent, the message names telegram_btn.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[k])));
                                                    }
                                                }
                                                return new TvTopLyBinding(root, catsButton, eventsButton, favButton, menuButton, searchButton, searchViewLayout, sportsButton, searchInput, topLayout,
                                                        (ImageButton) found[0], (ImageButton) found[1], (ImageButton) found[2],
                                                        (ImageButton) found[3], (ImageButton) found[4], (LinearLayout) found[5],
                                                        (LinearLayout) found[6]);
                                            }
                                        }
                                    } else {
                                        // Sets i so the outer exception names title_txt, since i
                                        // still held sports_btn when that check failed.
                                        i = R.id.title_txt;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed first-stage lookup; second-stage failures throw inside the loop
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TvTopLyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TvTopLyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, the returned view is the FrameLayout root that bind casts.
        // attachToParent true needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.tv_top_ly, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
