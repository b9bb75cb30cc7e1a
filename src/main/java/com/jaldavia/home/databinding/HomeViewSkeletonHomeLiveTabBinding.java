/*
 * Wraps a layout whose root is a LinearLayout and binds no children; getRoot returns the root
 * stored by the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeViewSkeletonHomeLiveTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeViewSkeletonHomeLiveTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
