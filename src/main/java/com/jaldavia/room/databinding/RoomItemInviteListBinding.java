/*
 * Holds a RelativeLayout root with three ImageViews, a LevelView and one TextView as final fields.
 * getRoot returns the RelativeLayout, so callers keep its type without casting.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.LevelView;

public final class RoomItemInviteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView textView;

  /**
   * The three ImageView parameters share a type, so their position alone decides which lands in
   * firstImage, secondImage and thirdImage. Passing them out of order would bind the wrong views
   * without any error.
   */
  private RoomItemInviteListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LevelView levelView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.levelView = levelView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
