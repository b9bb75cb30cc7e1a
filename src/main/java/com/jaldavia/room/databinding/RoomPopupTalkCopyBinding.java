/*
 * Keeps a RelativeLayout root together with a second RelativeLayout, contentLayout, and a
 * RecyclerView, talkList, all set once in the private constructor. getRoot yields the root, and
 * the other two are public final fields that callers read directly.
 */
package com.jaldavia.room.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RoomPopupTalkCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView talkList;

  private RoomPopupTalkCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView talkList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.talkList = talkList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
