/*
 * Wraps a layout whose root is a single ImageView with no children to reference, and getRoot
 * returns that ImageView.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerPageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BannerPageItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
