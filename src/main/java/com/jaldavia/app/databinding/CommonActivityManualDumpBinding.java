/*
 * Wraps a layout whose root is a LinearLayout with no child references, and getRoot returns that
 * root.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonActivityManualDumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonActivityManualDumpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root typed as LinearLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
