package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_splash: the spinner, the update prompt with its download progress, and the
 * error layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final LinearLayout updateLayout;

  public final ProgressBar downloadProgress;

  public final TextView downloadText;

  public final Button updateButton;

  public final Button websiteButton;

  public final ErrorLyBinding errorLayout;

  private ActivitySplashBinding(FrameLayout rootView, ProgressBar progressBar,
      LinearLayout updateLayout, ProgressBar downloadProgress, TextView downloadText,
      Button updateButton, Button websiteButton, ErrorLyBinding errorLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.updateLayout = updateLayout;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.updateButton = updateButton;
    this.websiteButton = websiteButton;
    this.errorLayout = errorLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  public static ActivitySplashBinding bind(View rootView) {
    int id = R.id.errorLayout;
    View errorLayout = ViewBindings.findChildViewById(rootView, id);
    if (errorLayout != null) {
      return new ActivitySplashBinding((FrameLayout) rootView,
          (ProgressBar) rootView.findViewById(R.id.progressBar),
          (LinearLayout) rootView.findViewById(R.id.updateLayout),
          (ProgressBar) rootView.findViewById(R.id.downloadProgress),
          (TextView) rootView.findViewById(R.id.downloadText),
          (Button) rootView.findViewById(R.id.updateButton),
          (Button) rootView.findViewById(R.id.websiteButton),
          ErrorLyBinding.bind(errorLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
