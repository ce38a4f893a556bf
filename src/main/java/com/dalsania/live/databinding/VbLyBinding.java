/*
 * Binds vb_ly, a LinearLayout whose bv_icon and bv_progress children must be present. The binding
 * stores nothing; inflate creates the layout, then calls bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsania.live.R;

import t5.a_2;

public final class VbLyBinding implements a_2 {
    public static VbLyBinding bind(View view) {
        int i = R.id.bv_icon;
        // Each id goes to a.a_2.f together with the root. A null result for bv_icon or bv_progress
        // makes bind throw with that id's resource name, since i is updated before each call.
        if (((ImageView) a.a_2.f(view, i)) != null) {
            i = R.id.bv_progress;
            if (((TextView) a.a_2.f(view, i)) != null) {
                // The root view must be a LinearLayout
                LinearLayout root = (LinearLayout) view;
                // Reached only after both checks pass; the LinearLayout cast just above throws
                // ClassCastException for any other root type.
                return new VbLyBinding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VbLyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VbLyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.vb_ly, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }


}
