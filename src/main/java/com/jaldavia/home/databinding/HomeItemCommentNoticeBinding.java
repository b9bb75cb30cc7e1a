/*
 * Collects the views of one notice row under a LinearLayout root: a FrameLayout container, four
 * rounded avatar images, a rounded tag text from the flyco roundview library, a title text and a
 * time text. Every reference is final and supplied once through the private constructor. getRoot
 * and the public fields therefore refer to the same views for the life of the binding.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeItemCommentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The four avatars are separate named fields, not an array, so code that fills them from a list
   * has to map each index to a field itself.
   */
  @NonNull
  public final RoundedImageView avatarImageOne;

  @NonNull
  public final RoundedImageView avatarImageTwo;

  @NonNull
  public final RoundedImageView avatarImageThree;

  @NonNull
  public final RoundedImageView avatarImageFour;

  @NonNull
  public final RoundTextView tagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * The four avatar parameters share a type. Passing two of them in swapped order still compiles
   * but binds the wrong views.
   */
  private HomeItemCommentNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RoundedImageView avatarImageOne,
      @NonNull RoundedImageView avatarImageTwo, @NonNull RoundedImageView avatarImageThree,
      @NonNull RoundedImageView avatarImageFour, @NonNull RoundTextView tagText,
      @NonNull TextView titleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.avatarImageOne = avatarImageOne;
    this.avatarImageTwo = avatarImageTwo;
    this.avatarImageThree = avatarImageThree;
    this.avatarImageFour = avatarImageFour;
    this.tagText = tagText;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
