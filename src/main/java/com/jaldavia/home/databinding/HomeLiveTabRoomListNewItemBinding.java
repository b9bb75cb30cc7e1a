/*
 * Wraps an ImageView root and an ImageView field, newBadge. Both are stored as given, so whether
 * they are the same view depends on the caller.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeLiveTabRoomListNewItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView newBadge;

  private HomeLiveTabRoomListNewItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView newBadge) {
    this.rootView = rootView;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
