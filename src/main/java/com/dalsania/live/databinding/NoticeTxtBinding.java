/*
 * Binds notice_txt, a MaterialCardView containing one TextView. bind finds the text view by
 * events_message_txt and keeps it with the card; inflate creates the layout, then calls bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeTxtBinding implements ViewBinding {
    /**
     * Serves as the root returned by getRoot; it is the view bind received, cast to
     * MaterialCardView.
     */
    public final MaterialCardView card;
    public final TextView messageText;

    public NoticeTxtBinding(MaterialCardView materialCardView, TextView textView) {
        this.card = materialCardView;
        this.messageText = textView;
    }

    public static NoticeTxtBinding bind(View view) {
        int i = R.id.events_message_txt;
        // This is the only child lookup; if it returns null, the exception names
        // events_message_txt.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new NoticeTxtBinding((MaterialCardView) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NoticeTxtBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static NoticeTxtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the card as the returned view, which the cast in bind depends on;
        // attaching happens separately through addView.
        View inflate = layoutInflater.inflate(R.layout.notice_txt, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MaterialCardView getRoot() {
        return card;
    }
}
