/*
 * Pairs a FrameLayout root with one ChairItem child view exposed as a final field; getRoot returns
 * the root typed as FrameLayout, so callers need no cast.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.audio.chair.ChairItem;

public final class RoomItemChairOwnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChairItem chairItem;

  /**
   * Only code inside this class can call this private constructor, and the two references it
   * stores stay fixed for the binding's life.
   */
  private RoomItemChairOwnerBinding(@NonNull FrameLayout rootView, @NonNull ChairItem chairItem) {
    this.rootView = rootView;
    this.chairItem = chairItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
