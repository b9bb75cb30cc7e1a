/*
 * Keeps a FrameLayout root together with an inner FrameLayout and an ImageView as fields. The
 * private constructor only stores them, so only this class can create an instance, and getRoot
 * returns the stored root.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomFragmentLiveBlank2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  private RoomFragmentLiveBlank2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
