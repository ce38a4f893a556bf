/*
 * Binds track_selection_dialog, a LinearLayout holding cancel and OK buttons, a tab layout and a
 * HeightWrappingViewPager. bind first confirms each child exists with
 * ViewBindings.findChildViewById, tracking the current id for the error message. It then fetches
 * all four again with findViewById to fill the fields. The constructor is private, so bind and the
 * two inflate overloads are the only ways to get an instance.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalsania.live.R;
import com.dalsania.live.ui.HeightWrappingViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrackSelectionDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button trackSelectionDialogCancelButton;
    public final Button trackSelectionDialogOkButton;
    public final TabLayout trackSelectionDialogTabLayout;
    public final HeightWrappingViewPager trackSelectionDialogViewPager;

    /**
     * Private: callers go through bind, which checks every argument for presence first.
     */
    private TrackSelectionDialogBinding(LinearLayout rootView, Button cancel, Button ok, TabLayout tabs, HeightWrappingViewPager pager) {
        this.rootView = rootView;
        this.trackSelectionDialogCancelButton = cancel;
        this.trackSelectionDialogOkButton = ok;
        this.trackSelectionDialogTabLayout = tabs;
        this.trackSelectionDialogViewPager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * All four children must be present, and the root must be a LinearLayout.
     */
    public static TrackSelectionDialogBinding bind(View view) {
        // Each check only tests for null; the results are discarded and the views are looked up
        // again below. The id order here therefore decides which missing child the exception
        // names, such as the OK button when cancel exists but OK does not.
        int i = R.id.track_selection_dialog_cancel_button;
        if (((Button) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.track_selection_dialog_ok_button;
            if (((Button) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.track_selection_dialog_tab_layout;
                if (((TabLayout) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.track_selection_dialog_view_pager;
                    if (((HeightWrappingViewPager) ViewBindings.findChildViewById(view, i)) != null) {
                        // The root view must be a LinearLayout
                        LinearLayout root = (LinearLayout) view;
                        // findViewById takes each return type from the constructor parameter, so a
                        // child with the right id but the wrong class fails here with
                        // ClassCastException.
                        return new TrackSelectionDialogBinding(root, view.findViewById(R.id.track_selection_dialog_cancel_button),
                                view.findViewById(R.id.track_selection_dialog_ok_button), view.findViewById(R.id.track_selection_dialog_tab_layout),
                                view.findViewById(R.id.track_selection_dialog_view_pager));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TrackSelectionDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TrackSelectionDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the LinearLayout as the returned view for bind's cast.
        // viewGroup only supplies layout params and must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
