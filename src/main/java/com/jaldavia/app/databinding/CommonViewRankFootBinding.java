/*
 * Binding for a layout that is a single FrameLayout. getRoot returns it under its own type, and no
 * child views are exposed.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonViewRankFootBinding implements ViewBinding {

  private final FrameLayout rootView;

  private CommonViewRankFootBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
