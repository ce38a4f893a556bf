/*
 * Inflates the activity_player layout and gathers its required views into one holder of final
 * fields. Both inflate overloads end in bind. bind checks eight ids in a fixed order and wraps the
 * error_ly and notice_txt_player includes in their own bindings. It then either returns the holder
 * or throws, naming the first id it could not find. The layout root must be a ConstraintLayout.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout contentContainer;

  /**
   * A nested binding that ErrorLyBinding.bind builds from the view with id error_ly.
   */
  public final ErrorLyBinding errorLy;

  public final NoticeTxtBinding noticeTxtPlayer;

  public final FrameLayout playerContainer;

  public final RecyclerView playerRecycler;

  public final HorizontalScrollView serversScroller;

  public ActivityPlayerBinding(ConstraintLayout rootView,
      LinearLayout contentContainer, ErrorLyBinding errorLy,
      NoticeTxtBinding noticeTxtPlayer, FrameLayout playerContainer,
      RecyclerView playerRecycler, HorizontalScrollView serversScroller) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorLy = errorLy;
    this.noticeTxtPlayer = noticeTxtPlayer;
    this.playerContainer = playerContainer;
    this.playerRecycler = playerRecycler;
    this.serversScroller = serversScroller;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though false is passed. The view is
    // added by hand afterwards, so attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break the exception names the first missing
    // view. For example, if content_player is absent, content_container has passed and id is
    // R.id.content_player.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // content_player must be present, but it is not stored in the binding.
      id = R.id.content_player;
      FrameLayout contentPlayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPlayer == null) {
        break missingId;
      }

      id = R.id.error_ly;
      View errorLy = ViewBindings.findChildViewById(rootView, id);
      if (errorLy == null) {
        break missingId;
      }
      // ErrorLyBinding.bind runs its own checks and throws for a missing inner view before any of
      // the remaining ids here are tried.
      ErrorLyBinding binding_errorLy = ErrorLyBinding.bind(errorLy);

      // The cast runs before the notice check. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException even when later views are also missing.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.notice_txt_player;
      View noticeTxtPlayer = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxtPlayer == null) {
        break missingId;
      }
      NoticeTxtBinding binding_noticeTxtPlayer = NoticeTxtBinding.bind(noticeTxtPlayer);

      id = R.id.playerContainer;
      FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_recycler;
      RecyclerView playerRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playerRecycler == null) {
        break missingId;
      }

      // server_container_ly is required, and bind throws without it, but it is not kept.
      id = R.id.server_container_ly;
      FrameLayout serverContainerLy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverContainerLy == null) {
        break missingId;
      }

      id = R.id.servers_scroller;
      HorizontalScrollView serversScroller = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (serversScroller == null) {
        break missingId;
      }

      return new ActivityPlayerBinding(rootConstraintLayout, contentContainer,
          binding_errorLy, binding_noticeTxtPlayer, playerContainer, playerRecycler,
          serversScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
