/*
 * Binds a LinearLayout root and a second LinearLayout held as tipContainer, passed to the
 * constructor as separate arguments. getRoot returns the first, while tipContainer is a public
 * final field for direct access.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomPopupModeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tipContainer;

  private RoomPopupModeTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tipContainer) {
    this.rootView = rootView;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
