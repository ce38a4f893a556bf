/*
 * Holds the views of one channel_item card: a MaterialCardView root, a ShapeableImageView and a
 * title. inflate creates the tree and bind checks channel_image and then channel_title. A missing
 * child makes bind throw NullPointerException naming it, and a root of another type causes
 * ClassCastException.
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

public final class ChannelItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ShapeableImageView channelImage;

  public final TextView channelTitle;

  public ChannelItemBinding(MaterialCardView rootView,
      ShapeableImageView channelImage, TextView channelTitle) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelTitle = channelTitle;
  }

  public static ChannelItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChannelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching the view. The manual
    // addView then attaches it, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChannelItemBinding bind(View rootView) {
    int id;
    // If channel_image is missing, channel_title is never checked, and the message names
    // R.id.channel_image.
    missingId: {
      id = R.id.channel_image;
      ShapeableImageView channelImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new ChannelItemBinding((MaterialCardView) rootView, channelImage, channelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
