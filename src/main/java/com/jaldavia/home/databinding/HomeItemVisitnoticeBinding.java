/*
 * Collects the views of a RelativeLayout-rooted tree into final fields: a circular avatar, several
 * ImageViews (badge, left icon, status icon, close icon), a tag row of three TagViews, a footer
 * area and four text labels. Code that fills the item reaches each view through these fields.
 * getRoot hands back the root for attachment.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.home.home.hall.live.widget.TagView;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class HomeItemVisitnoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * tagFirst, tagSecond and tagThird are three separate fields rather than a collection, so code
   * that shows a variable number of tags must address each one by name.
   */
  @NonNull
  public final TagView tagFirst;

  @NonNull
  public final TagView tagSecond;

  @NonNull
  public final TagView tagThird;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The seventeen parameters follow an order quite unlike the field declarations; for example,
   * footerText and actionText come right after the root. Many share the types ImageView, TextView
   * or LinearLayout, so a positional mix-up compiles without error and binds the wrong view.
   */
  private HomeItemVisitnoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerText, @NonNull TextView actionText, @NonNull ImageView badge,
      @NonNull CircleImageView avatar, @NonNull ImageView iconLeft,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView statusIcon,
      @NonNull ImageView closeIcon, @NonNull LinearLayout tagContainer, @NonNull TagView tagFirst,
      @NonNull TagView tagSecond, @NonNull TagView tagThird, @NonNull LinearLayout footerLayout,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    // Each assignment goes by parameter name, so the field order has no effect; only the order of
    // the call's arguments does.
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.contentLayout = contentLayout;
    this.iconLeft = iconLeft;
    this.statusIcon = statusIcon;
    this.closeIcon = closeIcon;
    this.tagContainer = tagContainer;
    this.tagFirst = tagFirst;
    this.tagSecond = tagSecond;
    this.tagThird = tagThird;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.actionText = actionText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
