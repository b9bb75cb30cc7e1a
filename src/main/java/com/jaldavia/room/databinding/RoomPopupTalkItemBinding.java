/*
 * Binds a ConstraintLayout root to an ImageView, talkIcon, and a TextView, talkText, all stored
 * once by the private constructor and never reassigned. getRoot returns the root, and the icon and
 * text are public final fields for direct access.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomPopupTalkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView talkIcon;

  @NonNull
  public final TextView talkText;

  private RoomPopupTalkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView talkIcon, @NonNull TextView talkText) {
    this.rootView = rootView;
    this.talkIcon = talkIcon;
    this.talkText = talkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
