/*
 * Holds a FrameLayout root and the ImageView inside it, and returns the root from getRoot as
 * ViewBinding requires. The constructor only stores the two references it is given.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserDialogTaskRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ruleImage;

  private UserDialogTaskRuleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ruleImage) {
    this.rootView = rootView;
    this.ruleImage = ruleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
