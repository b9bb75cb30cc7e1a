/*
 * Holds a ConstraintLayout root for a popup menu with an icon, two dividers, a RoundFrameLayout
 * container and three item texts. Every reference is final and set once by the private
 * constructor, and getRoot returns the stored root.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class UserRoomInfoDialogPopBindMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * The two dividers are separate views, one between each pair of the three item texts in this
   * binding's fields.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RoundFrameLayout menuContainer;

  @NonNull
  public final TextView firstItemText;

  @NonNull
  public final TextView secondItemText;

  @NonNull
  public final TextView thirdItemText;

  private UserRoomInfoDialogPopBindMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull RoundFrameLayout menuContainer, @NonNull TextView firstItemText,
      @NonNull TextView secondItemText, @NonNull TextView thirdItemText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.menuContainer = menuContainer;
    this.firstItemText = firstItemText;
    this.secondItemText = secondItemText;
    this.thirdItemText = thirdItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
