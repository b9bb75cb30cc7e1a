/*
 * Holds a layout rooted in a RoundFrameLayout from the flyco roundview library, with one ListView.
 * getRoot returns that rounded root under its own type rather than as a plain View.
 */
package com.jaldavia.app.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class CommonPopRankSeasonBinding implements ViewBinding {

  private final RoundFrameLayout rootView;

  /**
   * 赛季列表
   */
  public final ListView listView;

  /**
   * Private constructor: only code inside this class can create instances.
   */
  private CommonPopRankSeasonBinding(RoundFrameLayout rootView, ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
