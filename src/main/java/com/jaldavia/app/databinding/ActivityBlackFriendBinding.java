/*
 * Holds view references for a layout whose root is a LinearLayout, namely its frame container and
 * toolbar. The constructor is private and no inflate or bind method is defined, so nothing outside
 * this class can create one.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class ActivityBlackFriendBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BaseToolBar toolBar;

  private ActivityBlackFriendBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull BaseToolBar toolBar) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
