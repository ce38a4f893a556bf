package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsania.live.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for event_item: one live event card (teams, status, countdown, live animation).
 */
public final class EventItemBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final LottieAnimationView animationView;

  public final TextView badgeView;

  public final TextView countdownLabel;

  public final TextView countdownText;

  public final ImageView eventImage;

  public final TextView headerText;

  public final TextView infoText;

  public final LottieAnimationView liveAnimation;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView team1Name;

  public final TextView team2Name;

  public final TextView timeText;

  public final TextView titleText;

  public EventItemBinding(MaterialCardView rootView, LottieAnimationView animationView,
      TextView badgeView, TextView countdownLabel, TextView countdownText, ImageView eventImage,
      TextView headerText, TextView infoText, LottieAnimationView liveAnimation,
      TextView statusText, TextView subtitleText, TextView team1Name, TextView team2Name,
      TextView timeText, TextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.badgeView = badgeView;
    this.countdownLabel = countdownLabel;
    this.countdownText = countdownText;
    this.eventImage = eventImage;
    this.headerText = headerText;
    this.infoText = infoText;
    this.liveAnimation = liveAnimation;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.team1Name = team1Name;
    this.team2Name = team2Name;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static EventItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventItemBinding bind(View rootView) {
    int[] ids = {R.id.animation_view, R.id.badge_view, R.id.countdown_label, R.id.countdown_text,
        R.id.event_image, R.id.header_text, R.id.info_text, R.id.live_animation, R.id.status_text,
        R.id.subtitle_text, R.id.team1_name, R.id.team2_name, R.id.time_text, R.id.title_text};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (v[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new EventItemBinding((MaterialCardView) rootView, (LottieAnimationView) v[0],
        (TextView) v[1], (TextView) v[2], (TextView) v[3], (ImageView) v[4], (TextView) v[5],
        (TextView) v[6], (LottieAnimationView) v[7], (TextView) v[8], (TextView) v[9],
        (TextView) v[10], (TextView) v[11], (TextView) v[12], (TextView) v[13]);
  }
}
