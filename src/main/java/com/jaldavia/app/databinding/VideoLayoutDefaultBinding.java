/*
 * Holds typed references for a layout with a RelativeLayout root: six ImageViews, two
 * ProgressBars, a SeekBar, three TextViews, two nested RelativeLayouts and two LinearLayouts.
 * Instances come only from the private constructor, and getRoot returns the outer RelativeLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoLayoutDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Argument order matters. The six ImageViews, the three TextViews, the two ProgressBars, the two
   * RelativeLayouts and the two LinearLayouts each share a type, so swapping two arguments of the
   * same type compiles but binds the wrong view. Parameters follow the order of the field
   * declarations, which makes a side-by-side check the simplest guard.
   */
  private VideoLayoutDefaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout bottomLayout, @NonNull ProgressBar bufferProgress,
      @NonNull RelativeLayout centerLayout, @NonNull TextView currentTimeText,
      @NonNull RelativeLayout controlLayout, @NonNull ImageView coverImage,
      @NonNull TextView durationText, @NonNull ImageView fullscreenButton,
      @NonNull ImageView lockButton, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView pauseButton, @NonNull ImageView replayButton, @NonNull SeekBar seekBar,
      @NonNull TextView timeText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.bufferProgress = bufferProgress;
    this.centerLayout = centerLayout;
    this.currentTimeText = currentTimeText;
    this.controlLayout = controlLayout;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.fullscreenButton = fullscreenButton;
    this.lockButton = lockButton;
    this.loadingProgress = loadingProgress;
    this.pauseButton = pauseButton;
    this.replayButton = replayButton;
    this.seekBar = seekBar;
    this.timeText = timeText;
    this.topLayout = topLayout;
  }

  /**
   * Returns the outer RelativeLayout, which is held in its own field apart from centerLayout and
   * controlLayout, although those are RelativeLayouts too.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
