/*
 * Keeps a FrameLayout root with an ImageView, a CircleImageView avatar and a nameText TextView as
 * final fields, and returns the FrameLayout from getRoot.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class RoomItemLivePkSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Only code inside this class can call this private constructor; the references it stores never
   * change afterward.
   */
  private RoomItemLivePkSeatBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatarImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.image = image;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
