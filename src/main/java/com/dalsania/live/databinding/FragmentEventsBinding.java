/*
 * Binds the fragment_events layout, whose root is a SwipeRefreshLayout. It holds a chip group,
 * nested error and notice bindings, and two recycler views. bind checks six ids in order, keeps
 * five of them, and builds the nested bindings as their views are found. Any missing view,
 * including one inside an include, ends in NullPointerException naming it.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEventsBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final ChipGroup chipGroup;

  public final ErrorLyBinding errorLy;

  /**
   * A nested binding that NoticeTxtBinding.bind builds from the view with id notice_txt_main.
   */
  public final NoticeTxtBinding noticeTxtMain;

  public final RecyclerView recyclerViewEvents;

  public final RecyclerView recyclerViewEventsCats;

  public FragmentEventsBinding(SwipeRefreshLayout rootView,
      ChipGroup chipGroup, ErrorLyBinding errorLy,
      NoticeTxtBinding noticeTxtMain, RecyclerView recyclerViewEvents,
      RecyclerView recyclerViewEventsCats) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.errorLy = errorLy;
    this.noticeTxtMain = noticeTxtMain;
    this.recyclerViewEvents = recyclerViewEvents;
    this.recyclerViewEventsCats = recyclerViewEventsCats;
  }

  public static FragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by hand below, so a null parent
    // needs attachToParent false.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // chipScrollView must exist but is not stored in the binding.
      id = R.id.chipScrollView;
      HorizontalScrollView chipScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.error_ly;
      View errorLy = ViewBindings.findChildViewById(rootView, id);
      if (errorLy == null) {
        break missingId;
      }
      // The include is bound here, so a missing child inside error_ly throws from
      // ErrorLyBinding.bind before notice_txt_main is checked.
      ErrorLyBinding binding_errorLy = ErrorLyBinding.bind(errorLy);

      id = R.id.notice_txt_main;
      View noticeTxtMain = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtMain == null) {
        break missingId;
      }
      NoticeTxtBinding binding_noticeTxtMain = NoticeTxtBinding.bind(noticeTxtMain);

      id = R.id.recycler_view_events;
      RecyclerView recyclerViewEvents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.recycler_view_events_cats;
      RecyclerView recyclerViewEventsCats = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEventsCats == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type surfaces as ClassCastException only
      // once every child has been found.
      return new FragmentEventsBinding((SwipeRefreshLayout) rootView, chipGroup, binding_errorLy,
          binding_noticeTxtMain, recyclerViewEvents, recyclerViewEventsCats);
    }
    // id names the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
