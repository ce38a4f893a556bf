/*
 * Binds the donate_dialog layout under a ConstraintLayout root. It exposes two buttons, an image
 * button for copying, a QR image and three text views. bind checks eleven ids in a fixed order but
 * keeps seven of them. The other four must still exist, or bind throws NullPointerException naming
 * the first one missing. inflate always routes through bind.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DonateDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnClose;

  public final ImageButton btnCopyAddress;

  public final ImageView imageQr;

  public final TextView tvDescription;

  public final TextView tvDonationAddress;

  public final TextView tvTitle;

  /**
   * Takes the root and seven child views in field order and checks nothing. Only the path through
   * bind guarantees that each argument is non-null.
   */
  public DonateDialogBinding(ConstraintLayout rootView, Button btnCancel,
      Button btnClose, ImageButton btnCopyAddress, ImageView imageQr,
      TextView tvDescription, TextView tvDonationAddress,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCopyAddress = btnCopyAddress;
    this.imageQr = imageQr;
    this.tvDescription = tvDescription;
    this.tvDonationAddress = tvDonationAddress;
    this.tvTitle = tvTitle;
  }

  public static DonateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DonateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below. A null parent
    // therefore works only with attachToParent false.
    View root = inflater.inflate(R.layout.donate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DonateDialogBinding bind(View rootView) {
    int id;
    // The order is btn_cancel, btn_close, btn_copy_address, image_qr, layout_address, layout_qr,
    // tv_description, tv_donation_address, tv_donation_label, tv_qr_label, tv_title. id keeps the
    // last id tried, so a break reports the first one missing in this order.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy_address;
      ImageButton btnCopyAddress = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.image_qr;
      ImageView imageQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      // layout_address and layout_qr must exist but are not stored. A layout without them makes
      // bind throw even though no field holds them.
      id = R.id.layout_address;
      LinearLayout layoutAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      LinearLayout layoutQr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_donation_address;
      TextView tvDonationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDonationAddress == null) {
        break missingId;
      }

      // tv_donation_label and tv_qr_label are likewise checked and then dropped.
      id = R.id.tv_donation_label;
      TextView tvDonationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDonationLabel == null) {
        break missingId;
      }

      id = R.id.tv_qr_label;
      TextView tvQrLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQrLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type would
      // raise ClassCastException.
      return new DonateDialogBinding((ConstraintLayout) rootView, btnCancel, btnClose,
          btnCopyAddress, imageQr, tvDescription, tvDonationAddress, tvTitle);
    }
    // id here is the first of the eleven ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
