/*
 * Caches seven views of one row whose root is a LinearLayout: a plain ImageView, a CircleImageView
 * avatar, a UserIdentityListView and three TextViews for title, subtitle and a count. Callers fill
 * these final fields directly and attach the row through getRoot.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.useridentitylist.UserIdentityListView;

public final class RoomItemContributionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final UserIdentityListView identityList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  private RoomItemContributionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatarImage, @NonNull UserIdentityListView identityList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.image = image;
    this.avatarImage = avatarImage;
    this.identityList = identityList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Returns the LinearLayout itself rather than a generic View, matching the declared type of the
   * root field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
