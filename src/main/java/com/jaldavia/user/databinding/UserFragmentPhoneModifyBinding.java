/*
 * Binds the phone-modify layout to typed view references. inflate builds the view tree from
 * R.layout.user_fragment_phone_modify and passes it to bind. bind looks up eight required children
 * by id and either builds the binding or throws, naming the first child it could not find. The
 * binding only holds references and adds no behaviour: callers reach the root through getRoot and
 * the children through the public final fields.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentPhoneModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  /** The send-code text view under the name the modify page uses (its submit control). */
  @NonNull
  public final TextView errorText;

  private UserFragmentPhoneModifyBinding(@NonNull LinearLayout rootView, @NonNull TextView submitText,
      @NonNull EditText codeEditText, @NonNull EditText phoneEditText,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView sendCodeText, @NonNull TextView hintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.submitText = submitText;
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.codeLayout = codeLayout;
    this.phoneLayout = phoneLayout;
    this.sendCodeText = sendCodeText;
    this.hintText = hintText;
    this.titleText = titleText;
    // errorText gets no view of its own here: it is the same object as sendCodeText, so text or
    // visibility set through either field shows on one view.
    this.errorText = sendCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentPhoneModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentPhoneModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching is left to attachToParent; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.user_fragment_phone_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPhoneModifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a child is missing the break leaves id
    // naming exactly that view. Lookups run in a fixed order and only the first missing one is
    // reported.
    missingId: {
      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.send_code_text;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.modify_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, which
      // getRoot's return type requires.
      return new UserFragmentPhoneModifyBinding((LinearLayout) rootView, submitText, codeEditText,
          phoneEditText, codeLayout, phoneLayout, sendCodeText, hintText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing hint view gives a name ending in id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
