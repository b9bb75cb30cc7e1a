/*
 * Wraps a FrameLayout as a ViewBinding root that getRoot returns, with no child views bound.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonViewIllustratedRankTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private CommonViewIllustratedRankTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
