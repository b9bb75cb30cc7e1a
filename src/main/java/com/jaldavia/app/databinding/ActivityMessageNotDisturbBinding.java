/*
 * Typed holder for a LinearLayout root with a RelativeLayout, a toolbar and a TextView. Instances
 * come only from the private constructor, which stores each view once in a final field.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class ActivityMessageNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView timeText;

  private ActivityMessageNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout settingLayout, @NonNull BaseToolBar toolbar,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.settingLayout = settingLayout;
    this.toolbar = toolbar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
