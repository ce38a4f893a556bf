/*
 * Binds playlist_item, a card with a title, a link, and edit and delete buttons. bind looks the
 * four children up in order and passes them with the card root to the constructor. inflate creates
 * the layout and calls bind, and getRoot returns the card.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistItemBinding implements ViewBinding {
    public final ImageButton deleteBtn;
    public final ImageButton editBtn;
    public final TextView link;
    public final MaterialCardView rootView;
    public final TextView title;

    public PlaylistItemBinding(MaterialCardView rootView, ImageButton deleteBtn, ImageButton editBtn, TextView link, TextView title) {
        this.rootView = rootView;
        this.deleteBtn = deleteBtn;
        this.editBtn = editBtn;
        this.link = link;
        this.title = title;
    }

    public static PlaylistItemBinding bind(View view) {
        // Lookups run delete_btn, edit_btn, link, title, and i is overwritten before each. A
        // missing link, say, produces a message naming link even though both buttons were found.
        int i = R.id.delete_btn;
        ImageButton deleteBtn = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (deleteBtn != null) {
            i = R.id.edit_btn;
            ImageButton editBtn = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (editBtn != null) {
                i = R.id.link;
                TextView link = (TextView) ViewBindings.findChildViewById(view, i);
                if (link != null) {
                    i = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                    if (title != null) {
                        // The root must be a MaterialCardView; any other root type throws
                        // ClassCastException here, after all four children were found.
                        return new PlaylistItemBinding((MaterialCardView) view, deleteBtn, editBtn, link, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PlaylistItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PlaylistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the card is added to viewGroup after inflation, and
        // viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.playlist_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
