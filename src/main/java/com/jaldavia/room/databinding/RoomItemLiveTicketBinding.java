/*
 * Holds a LinearLayout root, an inner LinearLayout named container and one TextView as final
 * fields.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  /**
   * Both layout arguments share a type, so their order alone decides which becomes the root
   * returned by getRoot and which becomes container.
   */
  private RoomItemLiveTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
