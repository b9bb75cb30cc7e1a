/*
 * Holds a FrameLayout root with a flag ImageView and a name TextView, all final.
 */
package com.jaldavia.home.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView nameText;

  /**
   * Stores both children without checks. The NonNull annotations are the only statement of the
   * contract.
   */
  private HomeItemCountryBinding(@NonNull FrameLayout rootView, @NonNull ImageView flagImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
