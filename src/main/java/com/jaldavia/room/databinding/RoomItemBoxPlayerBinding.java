/*
 * Holds direct references to a FrameLayout root, two ImageView children and one TextView child.
 * Callers reach these views through final fields instead of repeated view lookups, and getRoot
 * hands back the root typed as FrameLayout.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemBoxPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView textView;

  private RoomItemBoxPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
