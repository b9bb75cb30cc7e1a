/*
 * Holds final references to a RelativeLayout root and six descendant views: a FrameLayout, a
 * SquareImageView, two ImageViews, a nested RelativeLayout and a nameText TextView. The private
 * constructor stores them unchanged and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.SquareImageView;

public final class ListItemRoomBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView blackIcon;

  @NonNull
  public final TextView nameText;

  /**
   * The two ImageView parameters, and the root and container RelativeLayouts, share types, so the
   * argument order alone decides which view each field names.
   */
  private ListItemRoomBlackBinding(@NonNull RelativeLayout root, @NonNull FrameLayout frame,
      @NonNull SquareImageView squareImage, @NonNull ImageView statusIcon,
      @NonNull RelativeLayout container, @NonNull ImageView blackIcon, @NonNull TextView nameText) {
    this.root = root;
    this.frame = frame;
    this.squareImage = squareImage;
    this.statusIcon = statusIcon;
    this.container = container;
    this.blackIcon = blackIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

}
