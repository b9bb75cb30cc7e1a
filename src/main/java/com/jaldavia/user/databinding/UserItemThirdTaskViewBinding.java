/*
 * Holds a RelativeLayout root, a second RelativeLayout and two text-and-icon pairs. All six
 * references are final and set once in the private constructor. getRoot returns the stored root.
 */
package com.jaldavia.user.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemThirdTaskViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentLayout is a separate reference from rootView; nothing shown here makes them the same
   * view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondIcon;

  private UserItemThirdTaskViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstText,
      @NonNull ImageView firstIcon, @NonNull TextView secondText, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.firstIcon = firstIcon;
    this.secondText = secondText;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
