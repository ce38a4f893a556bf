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
    public final ErrorLyBinding errorLy;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout rootView;

    public FragmentRecyclerBinding(SwipeRefreshLayout swipeRefreshLayout, ErrorLyBinding errorLyBinding, RecyclerView recyclerView2) {
        this.rootView = swipeRefreshLayout;
        this.errorLy = errorLyBinding;
        this.recyclerView = recyclerView2;
    }

    /**
     * error_ly is bound through its own ErrorLyBinding. The root must be a SwipeRefreshLayout, or
     * the constructor call's cast throws ClassCastException.
     */
    public static FragmentRecyclerBinding bind(View view) {
        int i = R.id.error_ly;
        View f = ViewBindings.findChildViewById(view, i);
        if (f != null) {
            ErrorLyBinding errorLyBinding = ErrorLyBinding.bind(f);
            int i2 = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
            if (recyclerView != null) {
                return new FragmentRecyclerBinding((SwipeRefreshLayout) view, errorLyBinding, recyclerView);
            }
            // Set only on the failing path, so the message names recycler_view rather than
            // error_ly.
            i = i2;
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
