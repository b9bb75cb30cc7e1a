/*
 * Wraps a FrameLayout root and the one rounded avatar image inside it. Callers set the picture
 * through avatarView and add the whole item to a parent through getRoot.
 */
package com.jaldavia.family.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  private FamilyItemMemberAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
