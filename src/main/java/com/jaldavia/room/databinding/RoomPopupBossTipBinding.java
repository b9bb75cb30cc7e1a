/*
 * Holds a LinearLayout as the root of a ViewBinding with no child fields; getRoot hands back
 * exactly the layout stored by the private constructor.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomPopupBossTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RoomPopupBossTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
