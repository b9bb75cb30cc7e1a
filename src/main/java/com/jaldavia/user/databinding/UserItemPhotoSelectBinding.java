/*
 * Holds a FrameLayout root and one RoundedImageView, both fixed in the private constructor.
 * getRoot returns that root, and the image is exposed as a final public field.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class UserItemPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView photoImage;

  private UserItemPhotoSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
