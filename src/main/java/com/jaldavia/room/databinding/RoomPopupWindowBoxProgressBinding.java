/*
 * Collects the views under a RelativeLayout root: an ImageView, a FrameLayout, a ProgressBar, a
 * TextView and a MarqueeTextView from the shared widget package, each kept in a public final
 * field. The private constructor stores them once, and getRoot returns the RelativeLayout.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class RoomPopupWindowBoxProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView boxIcon;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final MarqueeTextView marqueeTitle;

  /**
   * The parameters list progressContainer before boxIcon, the reverse of the field order, so
   * callers must follow this parameter list and not the order of the declarations above.
   */
  private RoomPopupWindowBoxProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout progressContainer, @NonNull ImageView boxIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull MarqueeTextView marqueeTitle) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.boxIcon = boxIcon;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.marqueeTitle = marqueeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
