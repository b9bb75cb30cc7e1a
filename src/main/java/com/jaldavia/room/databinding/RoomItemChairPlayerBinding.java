/*
 * Binds a layout whose root is itself a ChairItem, so getRoot narrows the ViewBinding return type
 * to ChairItem; a second ChairItem reference is kept in the public chairItem field.
 */
package com.jaldavia.room.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.audio.chair.ChairItem;

public final class RoomItemChairPlayerBinding implements ViewBinding {
  @NonNull
  private final ChairItem rootView;

  @NonNull
  public final ChairItem chairItem;

  private RoomItemChairPlayerBinding(@NonNull ChairItem rootView, @NonNull ChairItem chairItem) {
    this.rootView = rootView;
    this.chairItem = chairItem;
  }

  /**
   * The covariant return type means ChairItem must be a View subclass to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public ChairItem getRoot() {
    return rootView;
  }
}
