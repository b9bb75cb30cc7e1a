/*
 * Wraps a FrameLayout root in a ViewBinding with no child views, so getRoot, which returns that
 * same frame, is the only access it gives.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomPopSayHiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RoomPopSayHiBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
