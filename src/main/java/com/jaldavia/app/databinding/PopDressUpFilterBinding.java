/*
 * Wraps a RecyclerView root and a second RecyclerView field, and returns the root from getRoot.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PopDressUpFilterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView filterRecycler;

  /**
   * Private constructor, so instances can only be created from inside this class.
   */
  private PopDressUpFilterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView filterRecycler) {
    this.rootView = rootView;
    this.filterRecycler = filterRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
