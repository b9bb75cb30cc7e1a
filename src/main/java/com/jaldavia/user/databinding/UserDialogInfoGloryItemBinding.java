/*
 * Holds a LinearLayout root together with its RoundedImageView and TextView children for one item.
 * It offers no bind or inflate method of its own, only a private constructor.
 */
package com.jaldavia.user.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 榮耀頭像項目 Binding
 */
public final class UserDialogInfoGloryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, and no static factory in this class calls it.
   */
  private UserDialogInfoGloryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
