/*
 * Wraps an inflated dialog layout with a LinearLayout root and exposes three required children, a
 * FansView, an ImageView and a plain View, as final fields. Both inflate overloads end in bind,
 * and callers holding an existing root can call bind directly. bind resolves every child before
 * the constructor runs, so an instance exists only when all three were found.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.mobile.fans.FansView;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_fans_welcome: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentFansWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FansView fansView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View detail;

  private UserDialogFragmentFansWelcomeBinding(@NonNull LinearLayout rootView, @NonNull FansView fansView, @NonNull ImageView close, @NonNull View detail) {
    this.rootView = rootView;
    this.fansView = fansView;
    this.close = close;
    this.detail = detail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentFansWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentFansWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params while returning the
    // layout's own root rather than the parent. attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.user_dialog_fragment_fans_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentFansWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing child; with
    // fans_view found but close absent, the message names close.
    missingId: {
      id = R.id.fans_view;
      FansView fansView = ViewBindings.findChildViewById(rootView, id);
      if (fansView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new UserDialogFragmentFansWelcomeBinding((LinearLayout) rootView, fansView, close, detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
