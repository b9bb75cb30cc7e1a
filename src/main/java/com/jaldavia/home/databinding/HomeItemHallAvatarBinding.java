/*
 * Holds a FrameLayout root and one CircleImageView from the com.jaldavia.mobile common widget
 * package, both final.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class HomeItemHallAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CircleImageView so its own members are reachable without casting.
   */
  @NonNull
  public final CircleImageView avatarImage;

  private HomeItemHallAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
