/*
 * Holds a LinearLayout root with a rounded avatar image and a name text view. All three references
 * are final and are set once through the private constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  private HomeItemActiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  /**
   * The covariant return type lets callers use the LinearLayout without casting the ViewBinding
   * result.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
