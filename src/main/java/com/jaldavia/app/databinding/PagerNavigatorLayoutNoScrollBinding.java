/*
 * Holds a FrameLayout root and two LinearLayout references, and returns the root from getRoot as
 * the ViewBinding interface requires.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Private, so only this class can build one; the final fields cannot change after this runs.
   */
  private PagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
