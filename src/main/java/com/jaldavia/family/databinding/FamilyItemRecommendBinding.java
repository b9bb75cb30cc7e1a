/*
 * Gathers a recommendation row under a RelativeLayout root: a rounded avatar, name and description
 * texts, an action text, a status image and a medal view. Each field is final and non-null and is
 * filled once by the private constructor. Callers therefore read the same view objects every time
 * they update the row.
 */
package com.jaldavia.family.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.family.FamilyMedalView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyItemRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionView;

  /**
   * Typed as the app's own FamilyMedalView rather than a plain View, so callers can use that
   * class's methods on it directly.
   */
  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView nameTextView;

  private FamilyItemRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionView, @NonNull FamilyMedalView medalView,
      @NonNull RoundedImageView avatarView, @NonNull TextView descriptionTextView,
      @NonNull ImageView statusView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.medalView = medalView;
    this.avatarView = avatarView;
    this.descriptionTextView = descriptionTextView;
    this.statusView = statusView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
