/*
 * Gives typed access to a ConstraintLayout-rooted tree that holds a RecyclerView named roomList
 * and two labels, countText and titleText. getRoot returns the root.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeItemTabLikeRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView titleText;

  /**
   * The RecyclerView comes before the two TextViews in the signature. countText and titleText
   * share a type, so swapping them compiles without error.
   */
  private HomeItemTabLikeRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView roomList, @NonNull TextView countText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.roomList = roomList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
