/*
 * Holds a search result row on a ConstraintLayout root: a ShapeableImageView avatar, a
 * FamilyMedalView, a RoundTextView action, and name and tag texts. Each field is final and typed
 * to its concrete widget class. Callers can therefore reach methods of those classes, such as
 * shape settings on the avatar, without casting.
 */
package com.jaldavia.family.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.family.FamilyMedalView;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FamilyItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final RoundTextView actionView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tagView;

  private FamilyItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull FamilyMedalView medalView,
      @NonNull RoundTextView actionView, @NonNull TextView nameView, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.medalView = medalView;
    this.actionView = actionView;
    this.nameView = nameView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
