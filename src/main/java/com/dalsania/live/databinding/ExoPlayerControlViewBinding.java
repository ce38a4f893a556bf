/*
 * Holds typed references to the views of the player control overlay, so callers do not have to
 * look them up again. `inflate` adds the layout into a required parent and then passes that same
 * parent to `bind`, so the parent becomes the binding's root. `bind` looks up each required view
 * in a fixed order. It either builds the binding from the views it found or throws on the first
 * view that is missing, naming it. Several views must be present for `bind` to succeed even though
 * the constructor never receives them, and three fields are filled by lookups inside the
 * constructor itself.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.chip.ChipGroup;
import com.dalsania.live.R;

import np.NPFog;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are normally obtained from `bind` or `inflate`, which check that every required child
 * exists before calling the constructor.
 */
public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * The view given to `bind`; after `inflate` this is the caller's parent ViewGroup, not a view
   * created from the layout.
   */
  public final View rootView;

  public final TextView adjustBtn;

  public final LinearLayout bottomLy;

  public final ImageButton exoBack;

  public final ImageButton exoFullscreenBtn;

  public final ImageButton exoLock;

  public final ImageButton exoMore;

  public final ImageButton exoMute;

  public final ImageButton exoPip;

  /**
   * Not a constructor argument: the constructor fills it with `findViewById` on the root, which
   * searches the root and all of its descendants.
   */
  public final LinearLayout bottomController;

  /**
   * Filled the same way as `bottomController`, by a constructor lookup; `bind` has already checked
   * that `exo_progress` exists before calling the constructor.
   */
  public final DefaultTimeBar exoProgress;

  /**
   * Found only by the constructor's `findViewById`, and `bind` never checks for it, so this field
   * is null whenever the root's tree has no `exo_float` view.
   */
  public final ImageButton exoFloat;

  public final ImageButton exoSettings;

  public final TextView exoTitle;

  public final HorizontalScrollView horizontalScrollView;

  public final LinearLayout leftLy;

  public final ChipGroup servers;

  public final LinearLayout topUi;

  /**
   * Stores the arguments as given without checking them; only `bind` guarantees they are non-null,
   * so direct callers must supply real views themselves.
   */
  public ExoPlayerControlViewBinding(View rootView, TextView adjustBtn, LinearLayout bottomLy,
      ImageButton exoBack, ImageButton exoFullscreenBtn, ImageButton exoLock, ImageButton exoMore,
      ImageButton exoMute, ImageButton exoPip, ImageButton exoSettings, TextView exoTitle,
      HorizontalScrollView horizontalScrollView, LinearLayout leftLy, ChipGroup servers,
      LinearLayout topUi) {
    this.rootView = rootView;
    this.adjustBtn = adjustBtn;
    this.bottomLy = bottomLy;
    this.exoBack = exoBack;
    this.exoFullscreenBtn = exoFullscreenBtn;
    this.exoLock = exoLock;
    this.exoMore = exoMore;
    this.exoMute = exoMute;
    this.exoPip = exoPip;
    // These three lookups run on every construction, so a constructor call on a root lacking these
    // ids leaves the matching fields null rather than failing.
    this.bottomController = rootView.findViewById(R.id.bottom_controller);
    this.exoProgress = rootView.findViewById(R.id.exo_progress);
    this.exoFloat = rootView.findViewById(R.id.exo_float);
    this.exoSettings = exoSettings;
    this.exoTitle = exoTitle;
    this.horizontalScrollView = horizontalScrollView;
    this.leftLy = leftLy;
    this.servers = servers;
    this.topUi = topUi;
  }

  /**
   * Requires a parent because the layout is added into it and the parent is then bound as the
   * root; a null parent fails at once with a NullPointerException whose message is "parent".
   */
  public static ExoPlayerControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument `inflate` attaches the new views to `parent` when `parent` is non-null,
    // which is why `bind` is given `parent` and not the value `inflate` returns.
    inflater.inflate(NPFog.d(2131581742), parent);
    return bind(parent);
  }

  /**
   * Each lookup is nested inside the success of the one before it, so the search stops at the
   * first view that is null. Because `id` is set before every lookup, on failure it still holds
   * the id that returned null. For example, if `exo_ffwd` is absent, the first five lookups
   * succeed, `id` is left as `R.id.exo_ffwd`, and the exception names that resource.
   */
  public static ExoPlayerControlViewBinding bind(View rootView) {
    int id = R.id.adjust_btn;
    TextView adjustBtn = ViewBindings.findChildViewById(rootView, R.id.adjust_btn);
    if (adjustBtn != null) {
      id = R.id.bottom_controller;
      // `bottom_controller` is required here, but the field is filled by the constructor's own
      // lookup rather than from this local.
      LinearLayout bottomController = ViewBindings.findChildViewById(rootView, R.id.bottom_controller);
      if (bottomController != null) {
        id = R.id.bottom_ly;
        LinearLayout bottomLy = ViewBindings.findChildViewById(rootView, R.id.bottom_ly);
        if (bottomLy != null) {
          id = R.id.exo_back;
          ImageButton exoBack = ViewBindings.findChildViewById(rootView, R.id.exo_back);
          if (exoBack != null) {
            id = R.id.exo_duration;
            // This view, like `exo_ffwd`, `exo_play_pause`, `exo_position`, `exo_rew`,
            // `exo_top_bar`, `right_ly` and `timer_bar_ly`, must exist for `bind` to succeed,
            // although the binding keeps no reference to it.
            TextView exoDuration = ViewBindings.findChildViewById(rootView, R.id.exo_duration);
            if (exoDuration != null) {
              id = R.id.exo_ffwd;
              ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, R.id.exo_ffwd);
              if (exoFfwd != null) {
                id = R.id.exo_fullscreen_btn;
                ImageButton exoFullscreenBtn = ViewBindings.findChildViewById(rootView, R.id.exo_fullscreen_btn);
                if (exoFullscreenBtn != null) {
                  id = R.id.exo_lock;
                  ImageButton exoLock = ViewBindings.findChildViewById(rootView, R.id.exo_lock);
                  if (exoLock != null) {
                    id = R.id.exo_more;
                    ImageButton exoMore = ViewBindings.findChildViewById(rootView, R.id.exo_more);
                    if (exoMore != null) {
                      id = R.id.exo_mute;
                      ImageButton exoMute = ViewBindings.findChildViewById(rootView, R.id.exo_mute);
                      if (exoMute != null) {
                        id = R.id.exo_pip;
                        ImageButton exoPip = ViewBindings.findChildViewById(rootView, R.id.exo_pip);
                        if (exoPip != null) {
                          id = R.id.exo_play_pause;
                          ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, R.id.exo_play_pause);
                          if (exoPlayPause != null) {
                            id = R.id.exo_position;
                            TextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);
                            if (exoPosition != null) {
                              id = R.id.exo_progress;
                              DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);
                              if (exoProgress != null) {
                                id = R.id.exo_rew;
                                ImageButton exoRew = ViewBindings.findChildViewById(rootView, R.id.exo_rew);
                                if (exoRew != null) {
                                  id = R.id.exo_settings;
                                  ImageButton exoSettings = ViewBindings.findChildViewById(rootView, R.id.exo_settings);
                                  if (exoSettings != null) {
                                    id = R.id.exo_title;
                                    TextView exoTitle = ViewBindings.findChildViewById(rootView, R.id.exo_title);
                                    if (exoTitle != null) {
                                      id = R.id.exo_top_bar;
                                      LinearLayout exoTopBar = ViewBindings.findChildViewById(rootView, R.id.exo_top_bar);
                                      if (exoTopBar != null) {
                                        id = R.id.horizontalScrollView;
                                        HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.horizontalScrollView);
                                        if (horizontalScrollView != null) {
                                          id = R.id.left_ly;
                                          LinearLayout leftLy = ViewBindings.findChildViewById(rootView, R.id.left_ly);
                                          if (leftLy != null) {
                                            id = R.id.right_ly;
                                            LinearLayout rightLy = ViewBindings.findChildViewById(rootView, R.id.right_ly);
                                            if (rightLy != null) {
                                              id = R.id.servers;
                                              ChipGroup servers = ViewBindings.findChildViewById(rootView, R.id.servers);
                                              if (servers != null) {
                                                id = R.id.timer_bar_ly;
                                                LinearLayout timerBarLy = ViewBindings.findChildViewById(rootView, R.id.timer_bar_ly);
                                                if (timerBarLy != null) {
                                                  id = R.id.top_ui;
                                                  LinearLayout topUi = ViewBindings.findChildViewById(rootView, R.id.top_ui);
                                                  if (topUi != null) {
                                                    // Reached only when every lookup above returned a
                                                    // view.
                                                    return new ExoPlayerControlViewBinding(rootView, adjustBtn,
                                                        bottomLy, exoBack, exoFullscreenBtn, exoLock,
                                                        exoMore, exoMute, exoPip, exoSettings,
                                                        exoTitle, horizontalScrollView, leftLy,
                                                        servers, topUi);
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; `getResourceName` expands the id held in `id`
    // into its full package:type/entry name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a layout or resource
    // exception, so callers that catch failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns whatever root was passed to `bind`, which is the parent when the binding came from
   * `inflate`.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
