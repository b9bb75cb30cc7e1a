/*
 * Holds a LinearLayout root with an ImageView, a CircleImageView avatar and two TextViews for
 * title and subtitle. The same four child names and types appear in
 * RoomItemContributionListBinding, which adds an identity list and a count text.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class RoomItemLivePkInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RoomItemLivePkInviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatarImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
