/*
 * ViewBinding over a single LinearLayout with no child fields; getRoot returns the view given to
 * the private constructor.
 */
package com.jaldavia.music.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MusicViewPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private MusicViewPlayerBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
