/*
 * Gives field access to a FrameLayout root, a background typed as a plain View, two image views
 * and a text view, all held in final non-null fields.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemBoxContributeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView text;

  /**
   * Private, so only code inside this class can build an instance. firstIcon and secondIcon share
   * a type, so swapped arguments would compile unnoticed.
   */
  private RoomItemBoxContributeBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.text = text;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
