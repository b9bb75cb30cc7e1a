/*
 * Holds a RelativeLayout root with an AppCompat icon image, two AppCompat text views for a title
 * and a value, and a divider view. All of them are set once in the private constructor.
 */
package com.jaldavia.home.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class HomeItemExchangeRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Kept as a plain View, so any view type fits. Callers can still change its visibility or
   * background.
   */
  @NonNull
  public final View dividerView;

  /**
   * titleText and valueText share a type, so only their position tells them apart. Swapped
   * arguments would compile.
   */
  private HomeItemExchangeRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
