/*
 * Caches the eight child views of a LinearLayout row. These are a plain ImageView, a
 * CircleImageView avatar, a badge ImageView, a LevelView, an SVGAImageView and three TextViews for
 * name, time and content. Binding them once into final fields lets callers update the row without
 * searching the view tree, and getRoot returns the LinearLayout for attaching.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomItemLiveOnlineUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LevelView levelView;

  /**
   * Kept as SVGAImageView so callers can start or stop its animation directly.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * Nine arguments are assigned to matching fields. The three TextView parameters share a type, so
   * their order alone decides which becomes nameText, timeText and contentText.
   */
  private RoomItemLiveOnlineUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull LevelView levelView, @NonNull SVGAImageView svgaImage,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.image = image;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.levelView = levelView;
    this.svgaImage = svgaImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
