/*
 * Holds final references to a ConstraintLayout-rooted tree made of a ScaleImageView avatar, an
 * SVGA animation view and a name label. getRoot returns the root for attachment.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.ScaleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeItemTabLikeFollowUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView animation;

  @NonNull
  public final ScaleImageView avatar;

  @NonNull
  public final TextView nameText;

  /**
   * The signature takes avatar before animation, unlike the field order. This matters only to
   * positional callers; the fields are assigned by name, so the field order has no effect.
   */
  private HomeItemTabLikeFollowUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleImageView avatar, @NonNull SVGAImageView animation,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.animation = animation;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
