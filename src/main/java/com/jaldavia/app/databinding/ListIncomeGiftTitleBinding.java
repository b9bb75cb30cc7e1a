/*
 * Wraps a layout whose root is itself a TextView; the private constructor keeps that root and a
 * title TextView as separate final fields.
 */
package com.jaldavia.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListIncomeGiftTitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView title;

  private ListIncomeGiftTitleBinding(@NonNull TextView root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  /**
   * Returns the TextView root unchanged.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

}
