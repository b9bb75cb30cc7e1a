/*
 * Pairs a FrameLayout root with one inner FrameLayout named container. Callers get the inner frame
 * directly from this field and the outer one from getRoot.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveMultiPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Both arguments are stored as given, with no check that they are different views.
   */
  private RoomItemLiveMultiPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
