/*
 * Binding whose root is a MusicPlayerView, with a second MusicPlayerView reference exposed as
 * playerView. getRoot returns the root under its own type.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.room.audio.widget.MusicPlayerView;

/**
 * 音乐播放器视图
 */
public final class CommonViewMusicPlayerBinding implements ViewBinding {

  private final MusicPlayerView rootView;

  /**
   * 播放视图
   */
  public final MusicPlayerView playerView;

  /**
   * Both arguments share one type, so their order decides which becomes the root returned by
   * getRoot.
   */
  private CommonViewMusicPlayerBinding(MusicPlayerView rootView, MusicPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public MusicPlayerView getRoot() {
    return rootView;
  }
}
