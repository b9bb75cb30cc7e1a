/*
 * Wraps a LinearLayout root and a FrameLayout named contentFrame, both stored as passed to the
 * private constructor. Unlike the other bindings here, it has no inflate or bind method and does
 * no lookups or null checks of its own.
 */
package com.jaldavia.family.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FamilyActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private FamilyActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
