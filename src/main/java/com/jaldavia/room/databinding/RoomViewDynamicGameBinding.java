/*
 * Binds the room_view_dynamic_game layout, which has no child views to resolve: the FrameLayout
 * root is returned by getRoot and also exposed as gameContainer.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.R;

public final class RoomViewDynamicGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gameContainer;

  private RoomViewDynamicGameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout gameContainer) {
    this.rootView = rootView;
    this.gameContainer = gameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewDynamicGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_dynamic_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewDynamicGameBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, because a null value would pass the cast below and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout gameContainer = (FrameLayout) rootView;

    // One view fills both arguments, so gameContainer == getRoot().
    return new RoomViewDynamicGameBinding(gameContainer, gameContainer);
  }
}
