/*
 * Holds a ConstraintLayout root for a popup menu with an icon, one divider, a RoundFrameLayout
 * container and two item texts. The references are final, set once in the private constructor, and
 * getRoot returns the root unchanged.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class UserRoomInfoDialogPopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundFrameLayout menuContainer;

  @NonNull
  public final TextView firstItemText;

  @NonNull
  public final TextView secondItemText;

  private UserRoomInfoDialogPopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull View divider,
      @NonNull RoundFrameLayout menuContainer, @NonNull TextView firstItemText,
      @NonNull TextView secondItemText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.menuContainer = menuContainer;
    this.firstItemText = firstItemText;
    this.secondItemText = secondItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
