/*
 * Keeps a CardView root plus a frame, an icon, a message text and a second CardView for the room
 * private-chat dialog; the constructor stores each view as given and performs no lookups or
 * checks.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogRoomPrivateChatBinding implements ViewBinding {
  /**
   * getRoot returns this with the CardView type, so callers get the card's API without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView layoutMsg;

  @NonNull
  public final TextView message;

  private DialogRoomPrivateChatBinding(@NonNull CardView rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView icon, @NonNull CardView layoutMsg,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.layoutMsg = layoutMsg;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
