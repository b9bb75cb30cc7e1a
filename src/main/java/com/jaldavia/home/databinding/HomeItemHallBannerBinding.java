/*
 * Wraps a FrameLayout root around a single Banner widget. Both references are final and set once.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.Banner;

public final class HomeItemHallBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed with its Banner type so callers use its own methods directly.
   */
  @NonNull
  public final Banner bannerView;

  private HomeItemHallBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
