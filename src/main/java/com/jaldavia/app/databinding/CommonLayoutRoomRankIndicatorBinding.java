/*
 * Keeps a LinearLayout root, a second LinearLayout named container and a rankText TextView; the
 * private constructor stores them once, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonLayoutRoomRankIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView rankText;

  /**
   * The root and container share a type, so only argument order distinguishes them.
   */
  private CommonLayoutRoomRankIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.container = container;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
