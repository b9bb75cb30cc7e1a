/*
 * Holds a RoundFrameLayout root and one ImageView, micIcon. getRoot returns the root typed as
 * RoundFrameLayout, so its own API needs no cast.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class HomeLiveRoomMicUserListItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView micIcon;

  private HomeLiveRoomMicUserListItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView micIcon) {
    this.rootView = rootView;
    this.micIcon = micIcon;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
