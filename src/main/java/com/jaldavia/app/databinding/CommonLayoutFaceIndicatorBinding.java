/*
 * Keeps a LinearLayout root plus a TextView, a nested LinearLayout container and a plain View
 * named faceView; the private constructor stores each once, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonLayoutFaceIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout container;

  /**
   * faceView is typed only as View, so only generic View methods apply to it without a cast.
   */
  @NonNull
  public final View faceView;

  private CommonLayoutFaceIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull LinearLayout container, @NonNull View faceView) {
    this.rootView = rootView;
    this.textView = textView;
    this.container = container;
    this.faceView = faceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
