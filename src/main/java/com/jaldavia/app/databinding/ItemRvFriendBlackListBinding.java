/*
 * Collects a RelativeLayout root with three image views, a LevelView, a LinearLayout, a
 * MarqueeTextView, a TextView and a nested LayoutCommonDividerBinding. Every field is final and
 * assigned once by the private constructor. getRoot exposes the root typed as RelativeLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class ItemRvFriendBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds another binding object rather than a View, so the views it covers are reached through
   * this object and not through fields of this class.
   */
  @NonNull
  public final LayoutCommonDividerBinding dividerBinding;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Typed as LevelView rather than View, so that class's own methods can be called on it without a
   * cast.
   */
  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as MarqueeTextView, so callers can use that class's own methods on this view without
   * casting.
   */
  @NonNull
  public final MarqueeTextView marqueeTextView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView textView;

  private ItemRvFriendBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCommonDividerBinding dividerBinding, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull LevelView levelView,
      @NonNull LinearLayout linearLayout, @NonNull MarqueeTextView marqueeTextView,
      @NonNull ImageView thirdImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dividerBinding = dividerBinding;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.levelView = levelView;
    this.linearLayout = linearLayout;
    this.marqueeTextView = marqueeTextView;
    this.thirdImageView = thirdImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
