/*
 * Gives field access to a ConstraintLayout root, an AppCompatImageView, a MarqueeTextView and two
 * dividers, all stored as final non-null fields.
 */
package com.jaldavia.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomItemBeautyEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MarqueeTextView title;

  /**
   * Both dividers are typed only as View, so callers get no widget-specific methods on them
   * without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Private, so only code inside this class can build an instance. The values passed here stay
   * fixed for the binding's lifetime because every field is final.
   */
  private RoomItemBeautyEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MarqueeTextView title,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
