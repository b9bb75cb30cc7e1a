/*
 * Bundles the same set of views as the left-hand variant: a frame, a LevelView, a rounded avatar
 * and name and subtitle labels under a ConstraintLayout root. The two classes stay interchangeable
 * only while their fields and signatures keep matching.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemSquareRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView subtitleText;

  /**
   * The argument order is frame, levelView, avatar, nameText, subtitleText. Because nameText and
   * subtitleText share a type, passing them in the wrong order compiles but shows each text in the
   * other's place.
   */
  private HomeItemSquareRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frame, @NonNull LevelView levelView, @NonNull RoundedImageView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.frame = frame;
    this.nameText = nameText;
    this.levelView = levelView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
