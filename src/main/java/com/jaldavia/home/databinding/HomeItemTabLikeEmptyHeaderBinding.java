/*
 * Wraps a tree whose root is a StateViewContainer and which has one ImageView child, exposed as
 * icon. getRoot returns the container typed as itself, so callers can use its own methods without
 * a cast.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.utils.expose.StateViewContainer;

public final class HomeItemTabLikeEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final StateViewContainer rootView;

  @NonNull
  public final ImageView icon;

  private HomeItemTabLikeEmptyHeaderBinding(@NonNull StateViewContainer rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public StateViewContainer getRoot() {
    return rootView;
  }
}
