/*
 * Holds a FrameLayout root with one ImageView and one TextView as final fields, while getRoot
 * returns the root for attaching.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveRankUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are stored in order; there is no null check at run time.
   */
  private RoomItemLiveRankUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
