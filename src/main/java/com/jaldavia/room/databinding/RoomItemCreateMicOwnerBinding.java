/*
 * Wraps a LinearLayout root and exposes no child views, so getRoot is the only access this binding
 * offers.
 */
package com.jaldavia.room.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomItemCreateMicOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so only code inside this class can build an instance.
   */
  private RoomItemCreateMicOwnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
