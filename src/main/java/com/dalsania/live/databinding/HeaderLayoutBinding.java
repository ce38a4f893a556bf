/*
 * Binds header_layout while keeping no view references. bind only checks that a root was given and
 * that it is a ConstraintLayout, then returns an empty instance; inflate creates the view and
 * passes it to bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsania.live.R;

import t5.a_2;

public final class HeaderLayoutBinding implements a_2 {
    public static HeaderLayoutBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView; a root that is not a
        // ConstraintLayout fails at the cast with ClassCastException.
        if (view != null) {
            // The root view must be a ConstraintLayout
            ConstraintLayout root = (ConstraintLayout) view;
            return new HeaderLayoutBinding();
        }
        throw new NullPointerException("rootView");
    }

    public static HeaderLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true.
     */
    public static HeaderLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.header_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
