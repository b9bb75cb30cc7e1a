/*
 * Wraps a layout whose root is a ShakeShineImageView. The private constructor stores the root and
 * the image view as separate fields, and getRoot returns the root.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.widget.ShakeShineImageView;

public final class RoomViewSendGiftTipsBinding implements ViewBinding {
  @NonNull
  private final ShakeShineImageView rootView;

  @NonNull
  public final ShakeShineImageView image;

  private RoomViewSendGiftTipsBinding(@NonNull ShakeShineImageView rootView,
      @NonNull ShakeShineImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShakeShineImageView getRoot() {
    return rootView;
  }
}
