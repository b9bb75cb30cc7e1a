/*
 * Keeps final, typed handles to the views of a ConstraintLayout-rooted tree: an icon, an SVGA
 * animation view, a day label and a gradient title label. getRoot exposes the root for attachment.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeItemSignDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView animation;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final GradientTextView titleText;

  /**
   * The parameter order is root, icon, animation, dayText, titleText, which differs from the order
   * the fields are declared in, so positional callers must follow this signature rather than the
   * field list.
   */
  private HomeItemSignDayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull SVGAImageView animation, @NonNull TextView dayText,
      @NonNull GradientTextView titleText) {
    this.rootView = rootView;
    this.animation = animation;
    this.dayText = dayText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
