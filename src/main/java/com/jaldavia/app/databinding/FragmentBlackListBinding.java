/*
 * Holds a SmartRefreshLayout root of the black-list fragment with its RecyclerView and a refresh
 * field; the private constructor stores them, and getRoot returns the root typed as
 * SmartRefreshLayout.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBlackListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Has the same type as the root, but the constructor does not tie it to rootView, so whichever
   * view is passed is kept.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentBlackListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
