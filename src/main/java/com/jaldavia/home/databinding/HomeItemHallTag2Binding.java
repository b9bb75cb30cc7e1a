/*
 * Carries the same four children as HomeItemHallTagBinding, an icon, a rounded avatar, a badge and
 * a name text, plus an extra FrameLayout container. All of them are set once.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemHallTag2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  /**
   * Shares the FrameLayout type with the root, so swapping it with rootView in the constructor
   * call would still compile.
   */
  @NonNull
  public final FrameLayout containerFrame;

  /**
   * iconImage and badgeImage are both ImageView. Their arguments are told apart only by position.
   */
  private HomeItemHallTag2Binding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull TextView nameText, @NonNull FrameLayout containerFrame) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.containerFrame = containerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
