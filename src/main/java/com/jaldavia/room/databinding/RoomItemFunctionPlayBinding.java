/*
 * Exposes the same field names and view types as RoomItemFunctionBinding: a FrameLayout root, two
 * ImageViews, a MarqueeTextView and a TextView. Code that fills one can fill the other field for
 * field, though the two classes share no common type beyond ViewBinding.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomItemFunctionPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final TextView textView;

  private RoomItemFunctionPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull MarqueeTextView marqueeText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.marqueeText = marqueeText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
