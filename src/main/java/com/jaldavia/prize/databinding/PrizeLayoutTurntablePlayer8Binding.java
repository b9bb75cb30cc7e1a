/*
 * Exposes a private FrameLayout root field through getRoot, which is the only method this binding
 * class declares.
 */
package com.jaldavia.prize.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PrizeLayoutTurntablePlayer8Binding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
