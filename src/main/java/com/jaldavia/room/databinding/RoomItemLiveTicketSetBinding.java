/*
 * Keeps a LinearLayout root, one ImageView and one TextView, matching
 * RoomItemLiveTicketNoneBinding field for field.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveTicketSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  /**
   * References are kept exactly as passed, with no run-time null check.
   */
  private RoomItemLiveTicketSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
