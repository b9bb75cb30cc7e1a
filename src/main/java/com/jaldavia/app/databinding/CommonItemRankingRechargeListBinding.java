/*
 * Groups the views of a recharge ranking row under a RelativeLayout root: two FrameLayouts, three
 * ImageViews, two LinearLayouts, one BaseLevelView, four TextViews, a nested RelativeLayout and
 * three divider Views. The private constructor sets every reference once, and callers read them
 * through the public final fields. getRoot returns only the root.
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

import com.jaldavia.mobile.ui.widget.BaseLevelView;

public final class CommonItemRankingRechargeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * levelView is typed as BaseLevelView, so level-specific calls go through that widget's own
   * methods.
   */
  @NonNull
  public final BaseLevelView levelView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView rankText;

  /**
   * The dividers are plain Views, so only generic View methods apply to them without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The parameter order differs from the family row binding, since levelView sits between
   * infoLayout and tagLayout. Same-typed arguments swap silently, so callers must follow this
   * exact order.
   */
  private CommonItemRankingRechargeListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull FrameLayout badgeFrame,
      @NonNull ImageView icon, @NonNull LinearLayout infoLayout,
      @NonNull BaseLevelView levelView, @NonNull LinearLayout tagLayout,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull ImageView crownIcon,
      @NonNull ImageView vipIcon, @NonNull TextView valueText,
      @NonNull RelativeLayout rowLayout, @NonNull TextView rankText, @NonNull View topDivider,
      @NonNull View middleDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.badgeFrame = badgeFrame;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.levelView = levelView;
    this.tagLayout = tagLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.crownIcon = crownIcon;
    this.vipIcon = vipIcon;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.rankText = rankText;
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
