/*
 * Keeps an ImageView root and an ImageView field named image, both set once by the private
 * constructor; getRoot returns the root. Because both share a type, only constructor order tells
 * them apart.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonItemSingleImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private CommonItemSingleImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
