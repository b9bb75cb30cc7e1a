/*
 * Holds a RelativeLayout root with final references to an icon ImageView, title, subtitle and
 * status TextViews, and a divider, all passed to the private constructor. getRoot returns that
 * root. Because the divider is typed as a plain View, only View methods such as setVisibility
 * apply to it without a cast.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemActivityMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView status;

  private UserItemActivityMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull View divider,
      @NonNull TextView subtitle, @NonNull TextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
