/*
 * Holds a FrameLayout root and two TextViews, code and countryName, each set once by the private
 * constructor and kept in a final field. getRoot returns the root, narrowing ViewBinding's View
 * return type to FrameLayout so callers need no cast.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView countryName;

  private UserItemCountryCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView code,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.code = code;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
