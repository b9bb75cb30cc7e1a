/*
 * Holds a FrameLayout root and an indicatorText TextView. The private constructor only stores the
 * two references, and getRoot returns the root exactly as it was stored.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeFindImgIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView indicatorText;

  private HomeFindImgIndicatorBinding(@NonNull FrameLayout root, @NonNull TextView indicatorText) {
    this.root = root;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
