/*
 * Binds the room_view_fun_game layout with no child lookups: its FrameLayout root is returned by
 * getRoot and exposed as gameContainer.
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

public final class RoomViewFunGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gameContainer;

  private RoomViewFunGameBinding(@NonNull FrameLayout rootView,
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
  public static RoomViewFunGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_fun_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewFunGameBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, because casting null succeeds and the null would
    // otherwise be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout gameContainer = (FrameLayout) rootView;

    // One view fills both arguments, so gameContainer == getRoot().
    return new RoomViewFunGameBinding(gameContainer, gameContainer);
  }
}
