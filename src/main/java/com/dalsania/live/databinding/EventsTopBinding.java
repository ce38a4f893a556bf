/*
 * Inflates events_top and validates it, but the returned object stores no views and has no
 * getRoot. bind passes the root and the recycler_view_events_cats id to a.a_2.f and casts the
 * result to RecyclerView. When that result is null, bind throws NullPointerException naming the
 * id. Otherwise it casts the root to LinearLayout and returns a new instance.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsania.live.R;

import t5.a_2;

public final class EventsTopBinding implements a_2 {
  public static EventsTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventsTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.events_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventsTopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_events_cats;
      RecyclerView recyclerViewEventsCats = (RecyclerView) a.a_2.f(rootView, id);
      if (recyclerViewEventsCats == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is not kept
      LinearLayout rootLinearLayout = (LinearLayout) rootView;
      return new EventsTopBinding();
    }
    // This is reached only when the single lookup result was null, so id is
    // R.id.recycler_view_events_cats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
