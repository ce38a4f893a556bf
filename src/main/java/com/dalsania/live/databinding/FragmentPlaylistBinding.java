/*
 * Binds the fragment_playlist layout under a FrameLayout root, with a chip group, a Chip, a nested
 * error binding, a LinearLayout, a recycler view and a SwipeRefreshLayout. bind checks seven ids
 * in order and keeps six. horizontalScrollView must exist but is not stored. The first missing
 * view ends bind with NullPointerException naming its id.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlaylistBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ChipGroup chipGroup;

  public final Chip choseCatListBtn;

  public final ErrorLyBinding errorLy;

  public final LinearLayout groupsContainer;

  public final RecyclerView recyclerView;

  /**
   * Here the SwipeRefreshLayout is a child found by refresh_ly, not the root as in
   * FragmentEventsBinding.
   */
  public final SwipeRefreshLayout refreshLy;

  public FragmentPlaylistBinding(FrameLayout rootView, ChipGroup chipGroup,
      Chip choseCatListBtn, ErrorLyBinding errorLy,
      LinearLayout groupsContainer, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLy) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.choseCatListBtn = choseCatListBtn;
    this.errorLy = errorLy;
    this.groupsContainer = groupsContainer;
    this.recyclerView = recyclerView;
    this.refreshLy = refreshLy;
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlaylistBinding bind(View rootView) {
    int id;
    // The order is chip_group, chose_cat_list_btn, error_ly, groups_container,
    // horizontalScrollView, recycler_view, refresh_ly. id keeps the last id tried for the message.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chose_cat_list_btn;
      Chip choseCatListBtn = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (choseCatListBtn == null) {
        break missingId;
      }

      id = R.id.error_ly;
      View errorLy = ViewBindings.findChildViewById(rootView, id);
      if (errorLy == null) {
        break missingId;
      }
      // ErrorLyBinding.bind throws for its own missing children before groups_container and the
      // later ids are looked up.
      ErrorLyBinding binding_errorLy = ErrorLyBinding.bind(errorLy);

      id = R.id.groups_container;
      LinearLayout groupsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupsContainer == null) {
        break missingId;
      }

      // Required, so bind throws without it, but not kept in any field.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_ly;
      SwipeRefreshLayout refreshLy = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLy == null) {
        break missingId;
      }

      // The root must be a FrameLayout; it is not kept
      FrameLayout rootFrameLayout = (FrameLayout) rootView;
      return new FragmentPlaylistBinding(rootFrameLayout, chipGroup, choseCatListBtn,
          binding_errorLy, groupsContainer, recyclerView, refreshLy);
    }
    // This is reached only through a break, so id is the first missing view among the seven.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
