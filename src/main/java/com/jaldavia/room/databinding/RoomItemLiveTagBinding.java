/*
 * Keeps a FrameLayout root, an inner FrameLayout named container and a TextView. Callers reach the
 * inner frame through container and the outer one only through getRoot.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textView;

  /**
   * The two FrameLayout parameters share a type, so their order alone decides which one getRoot
   * returns.
   */
  private RoomItemLiveTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
