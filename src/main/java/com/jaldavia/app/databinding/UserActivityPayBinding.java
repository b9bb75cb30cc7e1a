/*
 * Holds a LinearLayout root plus a TextView and a BaseToolBar, and returns the root from getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class UserActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payText;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Private, so only this class can create one; the three final fields are set once here and
   * cannot be reassigned.
   */
  private UserActivityPayBinding(@NonNull LinearLayout rootView, @NonNull TextView payText,
      @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.payText = payText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
