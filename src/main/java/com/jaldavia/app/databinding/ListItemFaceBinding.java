/*
 * Holds final references to a LinearLayout root and four of its descendants: a CircleImageView
 * avatar, a RelativeLayout container, a TextView nameText and an ImageView faceImage. The private
 * constructor stores them and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;

public final class ListItemFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView faceImage;

  /**
   * Argument order matches field order, and each parameter is stored unchanged.
   */
  private ListItemFaceBinding(@NonNull LinearLayout root, @NonNull CircleImageView avatar,
      @NonNull RelativeLayout container, @NonNull TextView nameText,
      @NonNull ImageView faceImage) {
    this.root = root;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.faceImage = faceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
