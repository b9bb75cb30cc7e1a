/*
 * Pairs a LinearLayout root with an icon image and a MarqueeTextView from the com.jaldavia.mobile
 * widget package.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class HomeItemCountryTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as MarqueeTextView rather than TextView, so callers reach its own members without a
   * cast.
   */
  @NonNull
  public final MarqueeTextView marqueeText;

  private HomeItemCountryTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull MarqueeTextView marqueeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
