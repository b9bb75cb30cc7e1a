/*
 * Wraps one ConstraintLayout as a ViewBinding with no child views: the private constructor stores
 * the root and getRoot returns it.
 */
package com.jaldavia.home.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeItemHallPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeItemHallPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
