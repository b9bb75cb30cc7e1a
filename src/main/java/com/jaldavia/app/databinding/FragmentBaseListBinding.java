/*
 * Holds the FrameLayout root of the base list fragment with its SwipeRefreshLayout and
 * RecyclerView; the private constructor stores them as given, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept separate from recycleView, so refresh state and list contents are driven through two
   * fields.
   */
  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentBaseListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout mRefresh, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.mRefresh = mRefresh;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
