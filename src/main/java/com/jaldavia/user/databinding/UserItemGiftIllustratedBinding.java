/*
 * Holds a RelativeLayout root with an image view and a text view, all stored once by the private
 * constructor in final fields. getRoot returns the root as a RelativeLayout.
 */
package com.jaldavia.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class UserItemGiftIllustratedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The image and text fields are typed as AppCompatImageView and AppCompatTextView rather than
   * the platform classes, so AppCompat methods can be called without a cast.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private UserItemGiftIllustratedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
