/*
 * Binding for a layout rooted in a NestedScrollView that exposes no child views; getRoot returns
 * the root kept by the private constructor.
 */
package com.jaldavia.home.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class HomeViewSkeletonHomeLiveList1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private HomeViewSkeletonHomeLiveList1Binding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
