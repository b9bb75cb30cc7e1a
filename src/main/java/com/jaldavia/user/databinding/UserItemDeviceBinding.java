/*
 * Holds a FrameLayout root, a RoundTextView button, a TextView and a divider typed as a plain
 * View, all stored once by the private constructor in final fields. getRoot returns the root as a
 * FrameLayout.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class UserItemDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RoundTextView rather than TextView, so that class's own methods can be called without
   * a cast.
   */
  @NonNull
  public final RoundTextView button;

  @NonNull
  public final TextView text;

  @NonNull
  public final View divider;

  private UserItemDeviceBinding(@NonNull FrameLayout rootView, @NonNull RoundTextView button,
      @NonNull TextView text, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
