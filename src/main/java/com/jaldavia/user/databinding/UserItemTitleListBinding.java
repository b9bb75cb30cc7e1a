/*
 * Holds a FrameLayout root with a static ImageView and an SVGAImageView side by side. All
 * references are final and set once in the private constructor, and getRoot returns the root.
 */
package com.jaldavia.user.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserItemTitleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final SVGAImageView effectView;

  private UserItemTitleListBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeImage,
      @NonNull SVGAImageView effectView) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
