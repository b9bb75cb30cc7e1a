/*
 * Caches the parts of a row built on a LinearLayout root: a LevelView, an ImageView, two nested
 * LinearLayout containers and a TextView. Callers reach each part by its final field and the whole
 * row through getRoot, which returns the LinearLayout type.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.LevelView;

public final class RoomItemFansTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LevelView comes from the shared mobile UI widget package, so its API is defined there, not
   * here.
   */
  @NonNull
  public final LevelView levelView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView textView;

  /**
   * Assignment order has no effect here; each field simply takes the argument of the same name.
   */
  private RoomItemFansTextBinding(@NonNull LinearLayout rootView, @NonNull LevelView levelView,
      @NonNull ImageView image, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.image = image;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
