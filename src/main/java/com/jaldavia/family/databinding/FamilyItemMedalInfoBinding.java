/*
 * Keeps a RelativeLayout root together with an AppCompat icon image and an AppCompat name text as
 * final fields. The private constructor means only this class can create an instance, and getRoot
 * returns the exact root type, so callers need no cast.
 */
package com.jaldavia.family.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FamilyItemMedalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView nameView;

  private FamilyItemMedalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView nameView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
