/*
 * Holds a RoundFrameLayout root and typed references to an ImageView, a second RoundFrameLayout
 * field named frame, and a TextView, all passed to the private constructor and stored in final
 * fields. getRoot returns the root, and frame is received as its own constructor argument.
 */
package com.jaldavia.user.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

public final class UserHeaderMedalListBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundFrameLayout frame;

  @NonNull
  public final TextView label;

  private UserHeaderMedalListBinding(@NonNull RoundFrameLayout rootView, @NonNull ImageView icon,
      @NonNull RoundFrameLayout frame, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.frame = frame;
    this.label = label;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }
}
