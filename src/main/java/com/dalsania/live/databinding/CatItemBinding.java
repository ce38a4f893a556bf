/*
 * Holds the views of one cat_item card: the card root, an image and a title. inflate builds the
 * tree and bind looks up both children. bind casts the root to MaterialCardView, so the layout
 * root must be that type or bind throws ClassCastException.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ShapeableImageView catImage;

  public final TextView catTitle;

  public CatItemBinding(MaterialCardView rootView,
      ShapeableImageView catImage, TextView catTitle) {
    this.rootView = rootView;
    this.catImage = catImage;
    this.catTitle = catTitle;
  }

  public static CatItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CatItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only. addView below attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CatItemBinding bind(View rootView) {
    int id;
    // A missing cat_image stops the checks at once. cat_title is then never looked up, and the
    // message names cat_image.
    missingId: {
      id = R.id.cat_image;
      ShapeableImageView catImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (catImage == null) {
        break missingId;
      }

      id = R.id.cat_title;
      TextView catTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      return new CatItemBinding((MaterialCardView) rootView, catImage, catTitle);
    }
    // This is reached only through a break, so id is the resource that was not found.
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
