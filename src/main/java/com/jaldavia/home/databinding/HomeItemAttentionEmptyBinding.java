/*
 * Wraps only a LinearLayout root with no child fields. getRoot returns the instance passed to the
 * constructor.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemAttentionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeItemAttentionEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
