/*
 * Holds typed references to a view tree rooted at a LinearLayout: an icon, a nested container and
 * a label. All four are fixed when the object is built and never change afterwards. getRoot
 * returns the root so the whole tree can be attached or reused.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  /**
   * The root and the nested container are separate parameters, and nothing here requires them to
   * be different views; they are stored exactly as passed.
   */
  private HomeItemServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
