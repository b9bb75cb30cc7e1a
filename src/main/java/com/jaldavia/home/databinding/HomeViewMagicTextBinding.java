/*
 * Groups a LinearLayout root with its title TextView, tag TextView and icon ImageView as final
 * public fields. The private constructor stores them unchanged, and getRoot hands back the root so
 * callers can attach it to a parent.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeViewMagicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView ivIcon;

  private HomeViewMagicTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle,
      @NonNull TextView tvTag, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.tvTag = tvTag;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
