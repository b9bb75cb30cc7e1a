/*
 * Holds the LinearLayout root of a tips dialog together with one ImageView and two TextViews found
 * under it. Both inflate overloads lead to the three-argument one, which inflates, optionally
 * attaches, then calls bind. bind looks the children up in a fixed order and either builds the
 * instance or throws. unbind does nothing, so it may be called any number of times.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_invisibility_tips: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentInvisibilityTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNeverRemind;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private UserDialogFragmentInvisibilityTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNeverRemind, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivNeverRemind = ivNeverRemind;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  /**
   * The dialog calls this when its view goes; the layout binds no variables, so nothing is held.
   */
  public void unbind() {
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentInvisibilityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no layout params from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentInvisibilityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_fragment_invisibility_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentInvisibilityTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_never_remind, tv_cancel, tv_ok. findChildViewById searches below rootView,
    // not rootView itself, and returns null for a root that is not a ViewGroup.
    missingId: {
      id = R.id.iv_never_remind;
      ImageView ivNeverRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivNeverRemind == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new UserDialogFragmentInvisibilityTipsBinding((LinearLayout) rootView, ivNeverRemind, tvCancel, tvOk);
    }
    // getResourceName turns the int id into its package:type/entry name, so the
    // NullPointerException message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
