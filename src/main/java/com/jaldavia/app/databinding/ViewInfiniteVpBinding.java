/*
 * Wraps a ViewPager2 root and a second ViewPager2 field, and returns the root from getRoot.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewInfiniteVpBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 infinitePager;

  /**
   * Private, so only this class can create one; both fields are final once set.
   */
  private ViewInfiniteVpBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 infinitePager) {
    this.rootView = rootView;
    this.infinitePager = infinitePager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

}
