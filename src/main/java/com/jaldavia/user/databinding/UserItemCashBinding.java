/*
 * Holds a LinearLayout root and references to an icon ImageView and two TextViews, amount and
 * label, each stored by the private constructor in a final field. getRoot returns the root as a
 * LinearLayout, so callers can use LinearLayout methods without casting.
 */
package com.jaldavia.user.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView label;

  private UserItemCashBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView amount, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.amount = amount;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
