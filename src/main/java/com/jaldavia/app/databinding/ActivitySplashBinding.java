/*
 * Pairs a FrameLayout root with a TextView and an ImageView through final fields that the private
 * constructor sets once.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ImageView splashImage;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView skipText,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.skipText = skipText;
    this.splashImage = splashImage;
  }

  /**
   * Returns the stored root typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
