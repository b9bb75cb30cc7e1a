/*
 * Holds a RelativeLayout root and the views of a user search result row: a ShapeableImageView
 * avatar, a nested RelativeLayout container, four TextViews and two ImageViews. The private
 * constructor sets each reference once, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CommonItemSearchUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView descText;

  /**
   * The four TextViews and two ImageViews are matched by position only, so argument order must
   * follow the field order to avoid swapped views.
   */
  private CommonItemSearchUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull RelativeLayout container,
      @NonNull TextView nameText, @NonNull TextView idText, @NonNull ImageView genderIcon,
      @NonNull ImageView levelIcon, @NonNull TextView ageText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.idText = idText;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.ageText = ageText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
