/*
 * Pairs a RecyclerView root with a RecyclerView field named userList. The constructor stores both
 * exactly as given, so whether they are the same view depends only on the caller.
 */
package com.jaldavia.home.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HomeItemTabLikeFollowUserListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView userList;

  private HomeItemTabLikeFollowUserListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
