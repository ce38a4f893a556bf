/*
 * Binds event_cat_item, whose whole layout is one ShapeableImageView with no child lookups. bind
 * only checks for null and casts, and both fields end up as that one view.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventCatItemBinding implements ViewBinding {
  public final ShapeableImageView rootView;

  /**
   * This is the same object as rootView; both fields point at the root image.
   */
  public final ShapeableImageView rootImage;

  public EventCatItemBinding(ShapeableImageView rootView,
      ShapeableImageView rootImage) {
    this.rootView = rootView;
    this.rootImage = rootImage;
  }

  public static EventCatItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventCatItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventCatItemBinding bind(View rootView) {
    // Without this check a null root would cast without error and yield a binding whose two fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView rootImageAlias = (ShapeableImageView) rootView;

    return new EventCatItemBinding(rootImageAlias, rootImageAlias);
  }

  @Override
  public ShapeableImageView getRoot() {
    return rootView;
  }
}
