/*
 * Holds the views of a FrameLayout-rooted tree: top and bottom frames, avatar, badge, live-badge
 * and cover images, an SVGA effect view, a gift RecyclerView, and count, name and time labels. All
 * are final and set once, and getRoot returns the root.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class HomeLiveTabListRoomVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView liveBadge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageView coverImage;

  /**
   * The twelve parameters are grouped by type (frames, then images and the effect view, then the
   * list, then labels) rather than in field order. Same-typed neighbours such as avatarImage,
   * badgeImage and liveBadge, or the three TextViews, can be swapped by position without any
   * compile error.
   */
  private HomeLiveTabListRoomVideoItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout topFrame,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView liveBadge, @NonNull SVGAImageView effectView,
      @NonNull ImageView coverImage, @NonNull RecyclerView giftList, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bottomFrame = bottomFrame;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.effectView = effectView;
    this.giftList = giftList;
    this.liveBadge = liveBadge;
    this.nameText = nameText;
    this.timeText = timeText;
    this.topFrame = topFrame;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
