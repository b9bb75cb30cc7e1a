/*
 * Gives field access to a FrameLayout root, a background typed as a plain View, a CircleImageView
 * avatar and an ImageView icon, all held in final non-null fields.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class RoomItemBoxContriSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private RoomItemBoxContriSmallBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull CircleImageView avatar, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.icon = icon;
  }

  /**
   * Returns the root typed as FrameLayout, a covariant override of ViewBinding.getRoot, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
