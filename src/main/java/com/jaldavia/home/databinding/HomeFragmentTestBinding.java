/*
 * Holds typed references to a FrameLayout root alongside contentFrame and testText. Instances come
 * only through the private constructor, which stores the three views as given; getRoot returns the
 * root typed as FrameLayout.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeFragmentTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView testText;

  private HomeFragmentTestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TextView testText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.testText = testText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
