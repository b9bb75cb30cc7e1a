/*
 * Holds a FrameLayout root with two ImageViews, a MarqueeTextView and a plain TextView as final
 * fields. Keeping the marquee widget's own type lets callers use its methods without a cast, while
 * getRoot returns the FrameLayout for attaching the item.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomItemFunctionBinding implements ViewBinding {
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

  /**
   * Arguments map one-to-one onto fields. Both ImageView parameters share a type, so swapping them
   * at the call site would silently swap which view each field names.
   */
  private RoomItemFunctionBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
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
