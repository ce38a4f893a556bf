/*
 * Binds related_alert_ly, a ConstraintLayout with a close button, a recycler view of related
 * channels and a text view. bind requires all three but stores only the button and the list;
 * inflate creates the layout and calls bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelatedAlertLyBinding implements ViewBinding {
    public final ImageButton closeBtn;
    public final RecyclerView relatedChannels;
    public final ConstraintLayout rootView;

    public RelatedAlertLyBinding(ConstraintLayout constraintLayout, ImageButton imageButton, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.closeBtn = imageButton;
        this.relatedChannels = recyclerView;
    }

    public static RelatedAlertLyBinding bind(View view) {
        int i = R.id.close_btn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.related_channels;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The textView lookup uses its id directly without setting i first, so without the
                // line below a missing textView would be reported under related_channels.
                if (((TextView) ViewBindings.findChildViewById(view, R.id.textView)) != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new RelatedAlertLyBinding((ConstraintLayout) view, imageButton, recyclerView);
                }
                // Corrects i for the message, exactly in the case where the textView check failed.
                i = R.id.textView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RelatedAlertLyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RelatedAlertLyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.related_alert_ly, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
