/*
 * Binds the cat_chose_dialog layout: a LinearLayout root holding a list view and a Material
 * toolbar. inflate builds the view tree and hands it to bind. bind requires both children and
 * throws NullPointerException naming the first id that is absent.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatChoseDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ListView optionsListView;

  public final MaterialToolbar toolbar;

  public CatChoseDialogBinding(LinearLayout rootView, ListView optionsListView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.optionsListView = optionsListView;
    this.toolbar = toolbar;
  }

  public static CatChoseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CatChoseDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only borrows its layout params. Attaching happens below, so with a
    // null parent only attachToParent false works.
    View root = inflater.inflate(R.layout.cat_chose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CatChoseDialogBinding bind(View rootView) {
    int id;
    // Checks run in order, optionsListView then toolbar. After a break, id still holds the id that
    // failed, for the message below.
    missingId: {
      id = R.id.optionsListView;
      ListView optionsListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (optionsListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is not kept
      LinearLayout rootLinearLayout = (LinearLayout) rootView;
      return new CatChoseDialogBinding(rootLinearLayout, optionsListView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
