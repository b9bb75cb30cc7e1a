/*
 * Keeps a LinearLayout root plus a TextView, an ImageView and a nested LinearLayout container;
 * each is stored once by the private constructor, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonLayoutImgIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  /**
   * The root and container are both LinearLayouts, so only their constructor positions tell them
   * apart.
   */
  private CommonLayoutImgIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
