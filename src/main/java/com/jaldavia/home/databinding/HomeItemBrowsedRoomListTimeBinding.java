/*
 * Holds a ConstraintLayout root and a single time TextView, both final.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeItemBrowsedRoomListTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the text view as is. Nothing here sets or formats its text.
   */
  private HomeItemBrowsedRoomListTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
