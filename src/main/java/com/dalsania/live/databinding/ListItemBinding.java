/*
 * Binds list_item, whose root must be a TextView. The binding holds nothing, so bind serves only
 * to check the root's type and inflate only to create it.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsania.live.R;

import t5.a_2;

public final class ListItemBinding implements a_2 {
    public static ListItemBinding bind(View view) {
        // Null input throws NullPointerException("rootView") instead of reaching the cast.
        if (view != null) {
            // The root view must be a TextView
            TextView root = (TextView) view;
            return new ListItemBinding();
        }
        throw new NullPointerException("rootView");
    }

    public static ListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false, so the returned view is the TextView itself. When attachToParent
     * is true, viewGroup must be non-null for addView.
     */
    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
