/*
 * Holds typed references to a RoundFrameLayout root with iconImage and titleText. The private
 * constructor stores them as given, and getRoot returns the root typed as RoundFrameLayout, so
 * callers need no cast.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class HomeGameTopViewWinItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private HomeGameTopViewWinItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
