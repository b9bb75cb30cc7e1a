/*
 * Holds the views of a family brief info header item, rooted at a RelativeLayout: a divider, a
 * name text, a medal view, an avatar, a tag row, and member count and description texts. The
 * private constructor stores the eight views and getRoot returns the root; this class does no
 * lookup or null check.
 */
package com.jaldavia.family.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.family.FamilyMedalView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemHeaderFamilyBriefInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView descriptionText;

  private FamilyItemHeaderFamilyBriefInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView nameText, @NonNull FamilyMedalView medalView,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayout tagLayout,
      @NonNull TextView memberCountText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameText = nameText;
    this.medalView = medalView;
    this.avatarImage = avatarImage;
    this.tagLayout = tagLayout;
    this.memberCountText = memberCountText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
