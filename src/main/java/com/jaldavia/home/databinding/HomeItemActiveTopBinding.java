/*
 * Carries only a LinearLayout root with no child fields. getRoot hands back the same instance the
 * constructor received.
 */
package com.jaldavia.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemActiveTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeItemActiveTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
