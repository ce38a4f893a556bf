/*
 * Binds playlist_input, a LinearLayout with two text input layouts, each wrapping an edit text,
 * one for a path and one for a title. bind checks all four children in order but keeps only the
 * two edit texts; inflate creates the layout and calls bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistInputBinding implements ViewBinding {
    public final TextInputEditText pathInput;
    public final LinearLayout rootView;
    public final TextInputEditText titleInput;

    public PlaylistInputBinding(LinearLayout rootView, TextInputEditText pathInput, TextInputEditText titleInput) {
        this.rootView = rootView;
        this.pathInput = pathInput;
        this.titleInput = titleInput;
    }

    public static PlaylistInputBinding bind(View view) {
        // Lookup order is link_container, path_input, title_container, title_input, and i is
        // updated before each, so the exception names the first one missing. For example, if
        // title_container is absent, i equals R.id.title_container at the throw.
        int i = R.id.link_container;
        // The container is checked but not stored, so its absence still fails bind even though no
        // field refers to it.
        if (((TextInputLayout) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.path_input;
            TextInputEditText pathInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
            if (pathInput != null) {
                i = R.id.title_container;
                if (((TextInputLayout) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.title_input;
                    TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (titleInput != null) {
                        // Throws ClassCastException if the root is not a LinearLayout, after all
                        // four children were found.
                        return new PlaylistInputBinding((LinearLayout) view, pathInput, titleInput);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PlaylistInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PlaylistInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.playlist_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
