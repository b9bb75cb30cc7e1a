/*
 * Wraps a layout whose root is a TextView, exposing it both as the root and as tabText. The
 * private constructor stores both references unchanged.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeFamilyDynamicTabBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tabText;

  private HomeFamilyDynamicTabBinding(@NonNull TextView root, @NonNull TextView tabText) {
    this.root = root;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
