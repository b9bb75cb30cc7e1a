/*
 * Keeps a FrameLayout root, an inner FrameLayout and two TextViews for a title and content.
 * Callers can set the text and style the inner frame directly.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemDanmuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held separately from rootView: callers reach the inner frame through this field and the outer
   * one through getRoot.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private RoomItemDanmuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView titleText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
