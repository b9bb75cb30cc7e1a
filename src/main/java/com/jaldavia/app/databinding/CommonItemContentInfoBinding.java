/*
 * Keeps a LinearLayout root plus a TextView and a RoundedImageView; getRoot returns the root
 * unchanged.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CommonItemContentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * The private constructor only stores the given views, so the fields never change after
   * creation.
   */
  private CommonItemContentInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
