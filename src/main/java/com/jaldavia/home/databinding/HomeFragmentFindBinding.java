/*
 * Holds a ConstraintLayout root with an ImageView, a MagicIndicator and a ViewPager, all final and
 * set together by the private constructor. getRoot returns the root as its concrete
 * ConstraintLayout type, so callers need no cast.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class HomeFragmentFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
