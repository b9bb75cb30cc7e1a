/*
 * Holds the views of a layout whose root is a FrameLayout with a ListView inside. The list is a
 * public final field, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonPopRankDateBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * 日期列表
   */
  public final ListView listView;

  /**
   * The constructor is private, so only code inside this class can build the binding. It stores
   * both references as given.
   */
  private CommonPopRankDateBinding(FrameLayout rootView, ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
