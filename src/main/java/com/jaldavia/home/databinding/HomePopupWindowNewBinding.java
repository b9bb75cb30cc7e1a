/*
 * Pairs a RecyclerView root with a RecyclerView field, itemList. Both are stored exactly as passed
 * to the constructor.
 */
package com.jaldavia.home.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomePopupWindowNewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView itemList;

  private HomePopupWindowNewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
