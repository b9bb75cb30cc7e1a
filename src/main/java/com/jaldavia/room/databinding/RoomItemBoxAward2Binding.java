/*
 * Gives field access to a LinearLayout root, two image views and a text view. Its fields match
 * those of RoomItemBoxAward3Binding and RoomItemBoxAward4Binding, but the classes share no type
 * beyond ViewBinding.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemBoxAward2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView text;

  /**
   * firstIcon and secondIcon share a type, so swapped arguments would compile unnoticed.
   */
  private RoomItemBoxAward2Binding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
