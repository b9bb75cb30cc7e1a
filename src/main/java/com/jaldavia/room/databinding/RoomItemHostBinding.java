/*
 * Caches a FrameLayout root with a RoundedImageView avatar, an ImageView and two TextViews, one of
 * them named nameText. Callers attach the whole item through getRoot.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoomItemHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RoundedImageView rather than ImageView so that library's corner and border settings
   * can be applied without a cast.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView textView;

  private RoomItemHostBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView image, @NonNull TextView nameText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.image = image;
    this.nameText = nameText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
