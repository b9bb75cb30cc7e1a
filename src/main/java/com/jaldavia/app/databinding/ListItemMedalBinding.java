/*
 * Exposes a MedalImageView root and a medalIcon MedalImageView as final fields set by the private
 * constructor; getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.medal.widget.MedalImageView;

public final class ListItemMedalBinding implements ViewBinding {
  @NonNull
  private final MedalImageView root;

  @NonNull
  public final MedalImageView medalIcon;

  private ListItemMedalBinding(@NonNull MedalImageView root, @NonNull MedalImageView medalIcon) {
    this.root = root;
    this.medalIcon = medalIcon;
  }

  @Override
  @NonNull
  public MedalImageView getRoot() {
    return root;
  }

}
