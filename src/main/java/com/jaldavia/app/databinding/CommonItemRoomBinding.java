/*
 * Holds references to a FrameLayout root and the room item views: a TagFlowLayout, two ImageViews,
 * an SVGAImageView, two TextViews and a MarqueeTextView. The private constructor assigns each one
 * once, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class CommonItemRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final MarqueeTextView descText;

  /**
   * The eight views are passed by position. avatar and badge are both ImageViews, and nameText and
   * idText are both TextViews, so swapping either pair compiles but binds the wrong view.
   */
  private CommonItemRoomBinding(@NonNull FrameLayout rootView, @NonNull TagFlowLayout tagLayout,
      @NonNull ImageView avatar, @NonNull ImageView badge, @NonNull SVGAImageView effectView,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull MarqueeTextView descText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.avatar = avatar;
    this.badge = badge;
    this.effectView = effectView;
    this.nameText = nameText;
    this.idText = idText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
