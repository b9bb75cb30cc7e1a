/*
 * Gives field access to a FrameLayout root, a CircleImageView avatar and a TextView label. The
 * constructor is private, so only code inside this class can build an instance.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class RoomItemAudioPkRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView label;

  private RoomItemAudioPkRankBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.label = label;
  }

  /**
   * Returns the root as a FrameLayout, a covariant override of ViewBinding.getRoot, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
