/*
 * Binds a layout whose root is a LiveLianMaiModeItemView, so getRoot returns that type directly; a
 * second reference of the same type is kept in the public modeView field.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.video.mode.LiveLianMaiModeItemView;

public final class RoomItemModeMicBinding implements ViewBinding {
  @NonNull
  private final LiveLianMaiModeItemView rootView;

  @NonNull
  public final LiveLianMaiModeItemView modeView;

  private RoomItemModeMicBinding(@NonNull LiveLianMaiModeItemView rootView,
      @NonNull LiveLianMaiModeItemView modeView) {
    this.rootView = rootView;
    this.modeView = modeView;
  }

  /**
   * The covariant return means LiveLianMaiModeItemView must be a View subclass, as ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public LiveLianMaiModeItemView getRoot() {
    return rootView;
  }
}
