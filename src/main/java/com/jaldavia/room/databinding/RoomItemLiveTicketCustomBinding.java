/*
 * Caches a LinearLayout root with an ImageView, an EditText and a TextView. Exposing the EditText
 * as its own type lets callers read or watch the entered text directly.
 */
package com.jaldavia.room.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemLiveTicketCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * Stores each argument in the field of the same name; nothing is validated.
   */
  private RoomItemLiveTicketCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull EditText editText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
