/*
 * Binds the error_ly layout: a FrameLayout root with an empty-state text, a container, an error
 * text, a progress bar and a retry button. inflate builds the tree and bind checks five ids in
 * order. Other bindings call this bind on an included view. Its NullPointerException for a missing
 * child therefore also escapes from their bind, naming the inner id.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorLyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView emptyError;

  public final LinearLayout errorLyContainer;

  public final TextView errorTxt;

  /**
   * Filled from the view with id pb; the field name differs from the id.
   */
  public final ProgressBar progressBar;

  public final Button retryBtn;

  public ErrorLyBinding(FrameLayout rootView, TextView emptyError,
      LinearLayout errorLyContainer, TextView errorTxt,
      ProgressBar progressBar, Button retryBtn) {
    this.rootView = rootView;
    this.emptyError = emptyError;
    this.errorLyContainer = errorLyContainer;
    this.errorTxt = errorTxt;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  public static ErrorLyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorLyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params during inflation. addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.error_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorLyBinding bind(View rootView) {
    int id;
    // The order is empty_error, error_ly_container, error_txt, pb, retry_btn. The first null
    // breaks out with id still set to that id.
    missingId: {
      id = R.id.empty_error;
      TextView emptyError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      id = R.id.error_ly_container;
      LinearLayout errorLyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLyContainer == null) {
        break missingId;
      }

      id = R.id.error_txt;
      TextView errorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout; it is not kept
      FrameLayout rootFrameLayout = (FrameLayout) rootView;
      return new ErrorLyBinding(rootFrameLayout, emptyError, errorLyContainer, errorTxt,
          progressBar, retryBtn);
    }
    // id is the id whose lookup returned null, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
