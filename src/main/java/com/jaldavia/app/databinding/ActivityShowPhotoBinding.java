/*
 * Binds a RelativeLayout root to a page indicator TextView and a ViewPager through final fields
 * that the private constructor sets once.
 */
package com.jaldavia.app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ActivityShowPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ViewPager photoPager;

  private ActivityShowPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageIndicator, @NonNull ViewPager photoPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.photoPager = photoPager;
  }

  /**
   * Returns the stored root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
