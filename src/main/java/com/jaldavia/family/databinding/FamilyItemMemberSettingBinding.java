/*
 * Binds a settings-style row whose RelativeLayout root carries a rounded avatar, a title text, and
 * a text and an icon image on the right. All fields are final and assigned once by the private
 * constructor. getRoot returns the root typed as RelativeLayout, so callers get layout-specific
 * methods without casting.
 */
package com.jaldavia.family.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemMemberSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView titleView;

  private FamilyItemMemberSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatarView, @NonNull TextView rightTextView,
      @NonNull ImageView rightIconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.rightTextView = rightTextView;
    this.rightIconView = rightIconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
