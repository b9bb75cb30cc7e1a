/*
 * Holds a ConstraintLayout root with a frame container and a toolbar, all set once through the
 * private constructor; getRoot returns the root to meet the ViewBinding contract.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class UserActivityPwdResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * The constructor is private, so only code inside this class can create an instance.
   */
  private UserActivityPwdResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
