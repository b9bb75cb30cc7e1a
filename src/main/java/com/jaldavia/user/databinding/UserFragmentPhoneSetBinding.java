/*
 * Binds the phone-set layout, with its phone, code, password and confirm inputs, to typed
 * references. inflate builds the tree from R.layout.user_fragment_phone_set and hands it to bind.
 * bind resolves eleven required children by their set_-prefixed ids in a fixed order. The first
 * one absent aborts with a NullPointerException carrying its resource name; otherwise every
 * reference goes to the private constructor. An instance holds nothing beyond these final
 * references, so it stays tied to the one tree it was bound to.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentPhoneSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText confirmEditText;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final ImageView showConfirmIcon;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView submitText;

  /**
   * Arguments are positional and several share a type (four EditTexts, two ImageViews, two
   * LinearLayouts, three TextViews), so swapping two in the call from bind still compiles but
   * binds the wrong view; keep this order matched with bind.
   */
  private UserFragmentPhoneSetBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEditText,
      @NonNull EditText codeEditText, @NonNull EditText passwordEditText,
      @NonNull EditText confirmEditText, @NonNull ImageView showPasswordIcon,
      @NonNull ImageView showConfirmIcon, @NonNull LinearLayout codeLayout,
      @NonNull LinearLayout passwordLayout, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.phoneEditText = phoneEditText;
    this.codeEditText = codeEditText;
    this.passwordEditText = passwordEditText;
    this.confirmEditText = confirmEditText;
    this.showPasswordIcon = showPasswordIcon;
    this.showConfirmIcon = showConfirmIcon;
    this.codeLayout = codeLayout;
    this.passwordLayout = passwordLayout;
    this.hintText = hintText;
    this.errorText = errorText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentPhoneSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentPhoneSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // attaching stays under attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.user_fragment_phone_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPhoneSetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failure: each null lookup breaks out with id
    // still holding the id just tried, and the code after the block turns it into the error.
    missingId: {
      id = R.id.set_phone_edit_text;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null rather than throwing when nothing matches.
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.set_code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.set_password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.set_confirm_edit_text;
      EditText confirmEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEditText == null) {
        break missingId;
      }

      id = R.id.set_show_password_icon;
      ImageView showPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordIcon == null) {
        break missingId;
      }

      id = R.id.set_show_confirm_icon;
      ImageView showConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmIcon == null) {
        break missingId;
      }

      id = R.id.set_code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.set_password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.set_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // errorText and submitText are separate views with their own ids here, so each is checked on
      // its own.
      id = R.id.set_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.set_submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new UserFragmentPhoneSetBinding((LinearLayout) rootView, phoneEditText, codeEditText,
          passwordEditText, confirmEditText, showPasswordIcon, showConfirmIcon, codeLayout,
          passwordLayout, hintText, errorText, submitText);
    }
    // For example, if set_confirm_edit_text is absent, the four earlier lookups succeed and the
    // message ends with id/set_confirm_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
