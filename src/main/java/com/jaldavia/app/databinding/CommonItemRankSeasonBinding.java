/*
 * Keeps a LinearLayout root, a seasonText TextView and a plain View named divider; the private
 * constructor stores them once, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonItemRankSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seasonText;

  /**
   * divider is typed only as View, so callers get generic View methods on it and nothing
   * text-specific without a cast.
   */
  @NonNull
  public final View divider;

  private CommonItemRankSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView seasonText, @NonNull View divider) {
    this.rootView = rootView;
    this.seasonText = seasonText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
