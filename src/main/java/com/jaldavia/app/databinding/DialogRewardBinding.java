/*
 * Pairs the RelativeLayout root of the reward dialog with its left icon and content text; the
 * private constructor only stores the three views it is given, and getRoot hands back the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView tvContent;

  private DialogRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLeft,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
