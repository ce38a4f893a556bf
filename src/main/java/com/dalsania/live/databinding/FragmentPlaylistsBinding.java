/*
 * Binds the fragment_playlists layout. inflate builds the view tree and hands its root to bind.
 * bind looks up the add button, the empty-state text and the recycler view, then keeps them in
 * final fields together with the FrameLayout root. bind fails fast with a NullPointerException
 * naming the first child it cannot find, so a binding object exists only when all three children
 * are present.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlaylistsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind itself, not one of its children.
     */
    public final FrameLayout rootView;
    public final FloatingActionButton add;
    public final TextView emptyError;
    public final RecyclerView recyclerView;

    public FragmentPlaylistsBinding(FrameLayout rootView, FloatingActionButton add, TextView emptyError, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.add = add;
        this.emptyError = emptyError;
        this.recyclerView = recyclerView;
    }

    public static FragmentPlaylistsBinding bind(View view) {
        // id always holds the id of the lookup in progress, so the throw below reports the first
        // missing child. For example, with add present but empty_error absent, id is
        // R.id.empty_error when control falls through.
        int id = R.id.add;
        FloatingActionButton add = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
        if (add != null) {
            id = R.id.empty_error;
            TextView emptyError = (TextView) ViewBindings.findChildViewById(view, id);
            if (emptyError != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // The root view must be a FrameLayout
                    FrameLayout root = (FrameLayout) view;
                    return new FragmentPlaylistsBinding(root, add, emptyError, recyclerView);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id into a
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPlaylistsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params. The view is
     * added only when attachToParent is true, and then viewGroup must be non-null.
     */
    public static FragmentPlaylistsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than viewGroup,
        // which bind needs because it casts that view to FrameLayout.
        View inflate = layoutInflater.inflate(R.layout.fragment_playlists, viewGroup, false);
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
