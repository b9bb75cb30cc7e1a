/*
 * Holds a FrameLayout root with two ImageViews, an SVGAImageView and a plain View named
 * overlayView. All are final fields, so each layer can be updated without a lookup.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class RoomItemCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Typed as SVGAImageView so callers can use its animation playback methods directly.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  /**
   * Declared as View, so only base View operations such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View overlayView;

  private RoomItemCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull SVGAImageView svgaImage,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.svgaImage = svgaImage;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
