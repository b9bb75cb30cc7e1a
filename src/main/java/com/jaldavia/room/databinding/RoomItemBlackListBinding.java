/*
 * Gives field access to a ConstraintLayout root, a LinearLayout container, a SquareImageView and
 * two text views, all held in final non-null fields.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.SquareImageView;

public final class RoomItemBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SquareImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Private, so only code inside this class can build an instance. The argument order must match
   * the parameter list, since firstText and secondText share a type and a swap would still
   * compile.
   */
  private RoomItemBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull SquareImageView image, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
