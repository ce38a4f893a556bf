/*
 * Gives typed access to a form layout whose root is a ScrollView. The form holds a spinner, a
 * checkbox, a container, and five text inputs, each wrapped in its own TextInputLayout. Unlike the
 * player bindings, `inflate` here builds a standalone root and only adds it to a parent when
 * asked. `bind` then checks the children in order and casts the root. Every looked-up child is
 * kept in the binding.
 */
package com.dalsania.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsania.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputLyBinding implements ViewBinding {
  /**
   * Typed as ScrollView because `bind` casts the root to that type; `getRoot` returns it under the
   * same type.
   */
  public final ScrollView rootView;

  public final CheckBox adv;

  public final LinearLayout advContainer;

  public final TextInputLayout licenceContainer;

  public final TextInputEditText licenceInput;

  public final TextInputLayout originContainer;

  public final TextInputEditText originInput;

  public final TextInputLayout refContainer;

  public final TextInputEditText refInput;

  public final Spinner spinner;

  public final TextInputLayout uaContainer;

  public final TextInputEditText uaInput;

  public final TextInputLayout urlContainer;

  public final TextInputEditText urlInput;

  /**
   * Stores the given views without checks; `bind` is the path that guarantees each one is
   * non-null.
   */
  public InputLyBinding(ScrollView rootView, CheckBox adv, LinearLayout advContainer,
      TextInputLayout licenceContainer, TextInputEditText licenceInput,
      TextInputLayout originContainer, TextInputEditText originInput, TextInputLayout refContainer,
      TextInputEditText refInput, Spinner spinner, TextInputLayout uaContainer,
      TextInputEditText uaInput, TextInputLayout urlContainer, TextInputEditText urlInput) {
    this.rootView = rootView;
    this.adv = adv;
    this.advContainer = advContainer;
    this.licenceContainer = licenceContainer;
    this.licenceInput = licenceInput;
    this.originContainer = originContainer;
    this.originInput = originInput;
    this.refContainer = refContainer;
    this.refInput = refInput;
    this.spinner = spinner;
    this.uaContainer = uaContainer;
    this.uaInput = uaInput;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
  }

  /**
   * Uses no parent and no attachment, so the returned root is detached and its layout parameters
   * are not generated from any parent.
   */
  public static InputLyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing `attachToParent` as true needs a non-null parent, because `parent.addView` is called
   * on it directly.
   */
  public static InputLyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with `attachToRoot` false returns the layout's own root even when a parent is
    // given, so `bind` always receives that root; the parent, if any, only supplies layout
    // parameters until the explicit `addView` below.
    View root = inflater.inflate(R.layout.input_ly, parent, false);
    if (attachToParent) {
      // The root is added after inflating and before binding, so a failing `bind` still leaves the
      // root attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nested lookups stop at the first missing child, and `id` tracks the id being sought at each
   * step. For example, if `ua_input` is absent, ten lookups succeed, `id` is left as
   * `R.id.ua_input`, and the exception message names it.
   */
  public static InputLyBinding bind(View rootView) {
    int id = R.id.adv;
    CheckBox adv = ViewBindings.findChildViewById(rootView, R.id.adv);
    if (adv != null) {
      id = R.id.adv_container;
      LinearLayout advContainer = ViewBindings.findChildViewById(rootView, R.id.adv_container);
      if (advContainer != null) {
        id = R.id.licence_container;
        TextInputLayout licenceContainer = ViewBindings.findChildViewById(rootView, R.id.licence_container);
        if (licenceContainer != null) {
          id = R.id.licence_input;
          TextInputEditText licenceInput = ViewBindings.findChildViewById(rootView, R.id.licence_input);
          if (licenceInput != null) {
            id = R.id.origin_container;
            TextInputLayout originContainer = ViewBindings.findChildViewById(rootView, R.id.origin_container);
            if (originContainer != null) {
              id = R.id.origin_input;
              TextInputEditText originInput = ViewBindings.findChildViewById(rootView, R.id.origin_input);
              if (originInput != null) {
                id = R.id.ref_container;
                TextInputLayout refContainer = ViewBindings.findChildViewById(rootView, R.id.ref_container);
                if (refContainer != null) {
                  id = R.id.ref_input;
                  TextInputEditText refInput = ViewBindings.findChildViewById(rootView, R.id.ref_input);
                  if (refInput != null) {
                    id = R.id.spinner;
                    Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
                    if (spinner != null) {
                      id = R.id.ua_container;
                      TextInputLayout uaContainer = ViewBindings.findChildViewById(rootView, R.id.ua_container);
                      if (uaContainer != null) {
                        id = R.id.ua_input;
                        TextInputEditText uaInput = ViewBindings.findChildViewById(rootView, R.id.ua_input);
                        if (uaInput != null) {
                          id = R.id.url_container;
                          TextInputLayout urlContainer = ViewBindings.findChildViewById(rootView, R.id.url_container);
                          if (urlContainer != null) {
                            id = R.id.url_input;
                            TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, R.id.url_input);
                            if (urlInput != null) {
                              // The cast throws ClassCastException when the root passed to `bind`
                              // is not a ScrollView, even if every child was found.
                              return new InputLyBinding((ScrollView) rootView, adv, advContainer,
                                  licenceContainer, licenceInput, originContainer, originInput,
                                  refContainer, refInput, spinner, uaContainer, uaInput,
                                  urlContainer, urlInput);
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
    // Reached only when some lookup returned null; the message carries the full resource name for
    // the id that failed.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the root as a ScrollView, so callers need no cast of their own.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
