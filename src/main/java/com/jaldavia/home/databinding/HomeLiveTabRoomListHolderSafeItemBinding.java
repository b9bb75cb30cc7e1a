/*
 * Holds only a FrameLayout root with no child fields, so callers reach anything inside through
 * getRoot.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeLiveTabRoomListHolderSafeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeLiveTabRoomListHolderSafeItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
