/*
 * Holds one item rooted in an AspectRatioFrameLayout, with a cover image, a rounded icon and a
 * name text. All of them are final and set once.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.AspectRatioFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemGameBinding implements ViewBinding {
  /**
   * Keeps the root's own widget type, so getRoot returns AspectRatioFrameLayout and its members
   * are reachable without a cast.
   */
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView nameText;

  /**
   * The cover is an AppCompatImageView and the icon a RoundedImageView. Both are stored exactly as
   * passed.
   */
  private HomeItemGameBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull RoundedImageView iconImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }
}
