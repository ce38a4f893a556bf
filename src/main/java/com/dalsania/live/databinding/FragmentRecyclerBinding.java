/*
 * Binds the fragment_recycler layout, whose root is a SwipeRefreshLayout holding an included error
 * layout and a recycler view. bind finds the included view, wraps it with ErrorLyBinding.bind,
 * then finds the recycler view. inflate creates the tree and delegates to bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecyclerBinding implements ViewBinding {
    /**
     * Nested binding for the included error_ly view, built inside bind from the child found under
     * that id.
     */
    public final ErrorLyBinding errorLy;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout rootView;

    public FragmentRecyclerBinding(SwipeRefreshLayout rootView, ErrorLyBinding errorLy, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.errorLy = errorLy;
        this.recyclerView = recyclerView;
    }

    public static FragmentRecyclerBinding bind(View view) {
        // i starts as R.id.error_ly so that a missing include is named in the exception.
        int i = R.id.error_ly;
        View errorLyView = ViewBindings.findChildViewById(view, i);
        if (errorLyView != null) {
            // The include is bound before recycler_view is looked up, so anything
            // ErrorLyBinding.bind throws comes first.
            ErrorLyBinding errorLy = ErrorLyBinding.bind(errorLyView);
            int recyclerViewId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
            if (recyclerView != null) {
                // The root cast throws ClassCastException if the layout's root is not a
                // SwipeRefreshLayout.
                return new FragmentRecyclerBinding((SwipeRefreshLayout) view, errorLy, recyclerView);
            }
            // Switches i to the recycler view's id, so the message names recycler_view rather than
            // error_ly when only the list is missing.
            i = recyclerViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentRecyclerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static FragmentRecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
