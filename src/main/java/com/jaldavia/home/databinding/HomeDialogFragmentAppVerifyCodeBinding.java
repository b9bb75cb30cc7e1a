/*
 * Inflates the home_dialog_fragment_app_verify_code layout, rooted at a ConstraintLayout, and
 * exposes a close ImageView and four TextViews. bind looks up close_tips and the verify_ ids in a
 * fixed order. It returns a binding only when all five exist, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogFragmentAppVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to close_tips, an id the bind-phone tip layout also uses. Each binding searches only its
   * own root.
   */
  @NonNull
  public final ImageView closeTips;

  @NonNull
  public final TextView isSave;

  @NonNull
  public final TextView noPlaney;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView copyText;

  private HomeDialogFragmentAppVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeTips, @NonNull TextView isSave, @NonNull TextView noPlaney,
      @NonNull TextView codeText, @NonNull TextView copyText) {
    this.rootView = rootView;
    this.closeTips = closeTips;
    this.isSave = isSave;
    this.noPlaney = noPlaney;
    this.codeText = codeText;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFragmentAppVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFragmentAppVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but the view is attached only by the addView
    // below, so bind always gets the layout root. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_dialog_fragment_app_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFragmentAppVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id under lookup, so breaking out hands it to the message code below.
    missingId: {
      id = R.id.close_tips;
      ImageView closeTips = ViewBindings.findChildViewById(rootView, id);
      if (closeTips == null) {
        break missingId;
      }

      id = R.id.verify_is_save;
      TextView isSave = ViewBindings.findChildViewById(rootView, id);
      if (isSave == null) {
        break missingId;
      }

      id = R.id.verify_no_planey;
      TextView noPlaney = ViewBindings.findChildViewById(rootView, id);
      if (noPlaney == null) {
        break missingId;
      }

      id = R.id.verify_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.verify_copy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // lookups succeed.
      return new HomeDialogFragmentAppVerifyCodeBinding((ConstraintLayout) rootView, closeTips,
          isSave, noPlaney, codeText, copyText);
    }
    // For example, a layout without verify_copy reports verify_copy's resource name, since the
    // four earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
