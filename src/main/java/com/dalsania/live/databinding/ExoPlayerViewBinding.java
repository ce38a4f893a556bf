/*
 * Holds typed references to the player view's overlay pieces: the brightness/volume indicator, the
 * loading spinner, the error text, the retry button and the drag and resize handles. `inflate`
 * attaches the layout into a required parent and binds that parent as the root. `bind` checks
 * every required child in a fixed order and then keeps only a subset of them. Views such as the
 * content frame, controller and subtitles must exist for `bind` to succeed, yet they are not
 * stored.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.SubtitleView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalsania.live.R;

import np.NPFog;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExoPlayerViewBinding implements ViewBinding {
  /**
   * The view passed to `bind`; when the binding comes from `inflate`, this is the parent ViewGroup
   * itself.
   */
  public final View rootView;

  public final ImageView bvIcon;

  public final TextView bvProgress;

  public final View dragHandle;

  public final TextView exoErrorMessage;

  public final View exoShutter;

  public final LinearLayout frameBrightVolume;

  public final SpinKitView pbPlayer;

  public final ImageView resizeHandle;

  public final Button retryBtn;

  /**
   * Assigns each argument unchanged with no checks; only `bind` ensures that none of them is null.
   */
  public ExoPlayerViewBinding(View rootView, ImageView bvIcon, TextView bvProgress, View dragHandle,
      TextView exoErrorMessage, View exoShutter, LinearLayout frameBrightVolume,
      SpinKitView pbPlayer, ImageView resizeHandle, Button retryBtn) {
    this.rootView = rootView;
    this.bvIcon = bvIcon;
    this.bvProgress = bvProgress;
    this.dragHandle = dragHandle;
    this.exoErrorMessage = exoErrorMessage;
    this.exoShutter = exoShutter;
    this.frameBrightVolume = frameBrightVolume;
    this.pbPlayer = pbPlayer;
    this.resizeHandle = resizeHandle;
    this.retryBtn = retryBtn;
  }

  /**
   * A null parent is rejected before inflating, with a NullPointerException whose message is
   * "parent".
   */
  public static ExoPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so the parent, not the returned
    // view, is handed to `bind` as the root.
    inflater.inflate(NPFog.d(2131581743), parent);
    return bind(parent);
  }

  /**
   * Lookups are nested so that each runs only if the previous one found its view, and `id` is
   * updated before each lookup. For example, if `exo_shutter` is missing, nine lookups succeed,
   * the tenth returns null, and the exception message names `exo_shutter`.
   */
  public static ExoPlayerViewBinding bind(View rootView) {
    int id = R.id.bv_icon;
    ImageView bvIcon = ViewBindings.findChildViewById(rootView, R.id.bv_icon);
    if (bvIcon != null) {
      id = R.id.bv_progress;
      TextView bvProgress = ViewBindings.findChildViewById(rootView, R.id.bv_progress);
      if (bvProgress != null) {
        id = R.id.drag_handle;
        View dragHandle = ViewBindings.findChildViewById(rootView, R.id.drag_handle);
        if (dragHandle != null) {
          id = R.id.exo_ad_overlay;
          // `exo_ad_overlay`, `exo_artwork`, `exo_content_frame`, `exo_controller`, `exo_overlay`
          // and `exo_subtitles` are only checked for presence; the binding does not keep
          // references to them.
          FrameLayout exoAdOverlay = ViewBindings.findChildViewById(rootView, R.id.exo_ad_overlay);
          if (exoAdOverlay != null) {
            id = R.id.exo_artwork;
            ImageView exoArtwork = ViewBindings.findChildViewById(rootView, R.id.exo_artwork);
            if (exoArtwork != null) {
              id = R.id.exo_content_frame;
              AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, R.id.exo_content_frame);
              if (exoContentFrame != null) {
                id = R.id.exo_controller;
                PlayerControlView exoController = ViewBindings.findChildViewById(rootView, R.id.exo_controller);
                if (exoController != null) {
                  id = R.id.exo_error_message;
                  TextView exoErrorMessage = ViewBindings.findChildViewById(rootView, R.id.exo_error_message);
                  if (exoErrorMessage != null) {
                    id = R.id.exo_overlay;
                    FrameLayout exoOverlay = ViewBindings.findChildViewById(rootView, R.id.exo_overlay);
                    if (exoOverlay != null) {
                      id = R.id.exo_shutter;
                      View exoShutter = ViewBindings.findChildViewById(rootView, R.id.exo_shutter);
                      if (exoShutter != null) {
                        id = R.id.exo_subtitles;
                        SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, R.id.exo_subtitles);
                        if (exoSubtitles != null) {
                          id = R.id.frame_bright_volume;
                          LinearLayout frameBrightVolume = ViewBindings.findChildViewById(rootView, R.id.frame_bright_volume);
                          if (frameBrightVolume != null) {
                            id = R.id.pb_player;
                            SpinKitView pbPlayer = ViewBindings.findChildViewById(rootView, R.id.pb_player);
                            if (pbPlayer != null) {
                              id = R.id.resizeHandle;
                              ImageView resizeHandle = ViewBindings.findChildViewById(rootView, R.id.resizeHandle);
                              if (resizeHandle != null) {
                                id = R.id.retry_btn;
                                Button retryBtn = ViewBindings.findChildViewById(rootView, R.id.retry_btn);
                                if (retryBtn != null) {
                                  // Runs only after all fifteen lookups have returned views.
                                  return new ExoPlayerViewBinding(rootView, bvIcon, bvProgress, dragHandle,
                                      exoErrorMessage, exoShutter, frameBrightVolume, pbPlayer,
                                      resizeHandle, retryBtn);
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
    // `id` still holds the id of the lookup that returned null, so the message points at the first
    // missing view rather than at any later one.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Gives back the stored root unchanged.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
