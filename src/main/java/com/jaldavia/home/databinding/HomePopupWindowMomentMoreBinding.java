/*
 * Holds a RoundFrameLayout root and a RecyclerView, menuList. getRoot returns the root typed as
 * RoundFrameLayout.
 */
package com.jaldavia.home.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class HomePopupWindowMomentMoreBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  private HomePopupWindowMomentMoreBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
