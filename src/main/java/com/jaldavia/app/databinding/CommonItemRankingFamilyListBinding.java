/*
 * Groups the views of a family ranking row under a RelativeLayout root: three FrameLayouts, two
 * LinearLayouts, two ImageViews, six TextViews, a nested RelativeLayout and three plain divider
 * Views. The private constructor assigns every reference once, and getRoot exposes the root. No
 * lookup or inflation happens in this class.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonItemRankingFamilyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final FrameLayout levelFrame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final TextView valueText;

  /**
   * rowLayout is a separate field from rootView, and getRoot returns only rootView.
   */
  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView countText;

  /**
   * The three dividers are typed only as View, so only generic View calls, such as visibility
   * changes, apply to them without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Arguments are matched by position and many share a type, so passing two TextViews in swapped
   * order still compiles but leaves fields pointing at the wrong views.
   */
  private CommonItemRankingFamilyListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull FrameLayout badgeFrame,
      @NonNull ImageView rankIcon, @NonNull FrameLayout levelFrame,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout tagLayout,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull ImageView crownIcon,
      @NonNull TextView valueText, @NonNull RelativeLayout rowLayout,
      @NonNull TextView rankText, @NonNull TextView scoreText, @NonNull TextView countText,
      @NonNull View topDivider, @NonNull View middleDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.badgeFrame = badgeFrame;
    this.rankIcon = rankIcon;
    this.levelFrame = levelFrame;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.crownIcon = crownIcon;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.countText = countText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
