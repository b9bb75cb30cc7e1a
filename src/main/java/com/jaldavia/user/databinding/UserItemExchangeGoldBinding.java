/*
 * Holds a FrameLayout root, title and subtitle TextViews, and a divider typed as a plain View,
 * each passed to the private constructor and kept in a final field. getRoot returns the root,
 * narrowed to FrameLayout from the interface's View return type so callers need no cast.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemExchangeGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View divider;

  private UserItemExchangeGoldBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
