package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalsania.live.R;
import com.dalsania.live.ui.HeightWrappingViewPager;

import t5.a_2;

public final class TrackSelectionDialogBinding implements a_2 {
    /**
     * All four children must be present, yet none is stored. The binding only establishes that the
     * layout has them and a LinearLayout root.
     */
    public static TrackSelectionDialogBinding bind(View view) {
        int i = R.id.track_selection_dialog_cancel_button;
        if (((Button) a.a_2.f(view, i)) != null) {
            i = R.id.track_selection_dialog_ok_button;
            if (((Button) a.a_2.f(view, i)) != null) {
                i = R.id.track_selection_dialog_tab_layout;
                if (((TabLayout) a.a_2.f(view, i)) != null) {
                    i = R.id.track_selection_dialog_view_pager;
                    // The pager must be the HeightWrappingViewPager type, or the cast throws
                    // ClassCastException.
                    if (((HeightWrappingViewPager) a.a_2.f(view, i)) != null) {
                        // The root view must be a LinearLayout
                        LinearLayout root = (LinearLayout) view;
                        return new TrackSelectionDialogBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TrackSelectionDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TrackSelectionDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
