/*
 * Binds a LinearLayout root to two ImageView children, icon and badge, exposed as final fields set
 * once by the private constructor.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LevelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  private LevelViewBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull ImageView badge) {
    this.root = root;
    this.icon = icon;
    this.badge = badge;
  }

  /**
   * Returns the LinearLayout passed to the constructor, never a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
