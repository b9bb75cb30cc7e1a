/*
 * Holds a LinearLayout root of the share item with its icon, its label and a second LinearLayout
 * named parent. The private constructor stores these as given and does not require parent and the
 * root to differ, and getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout parent;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView label, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.label = label;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
