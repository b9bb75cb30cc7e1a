/*
 * Holds the views of a local-song list item: a FrameLayout root, one ImageView and two TextViews.
 * It offers only a private constructor and getRoot, with no inflate or bind methods.
 */
package com.jaldavia.music.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MusicItemLocalSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The only constructor; nothing in this class calls it.
   */
  private MusicItemLocalSongBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
