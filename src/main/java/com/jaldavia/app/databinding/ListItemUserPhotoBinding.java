/*
 * Exposes a LinearLayout root and a RoundedImageView named photo as final fields set by the
 * private constructor; getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemUserPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView photo;

  private ListItemUserPhotoBinding(@NonNull LinearLayout root, @NonNull RoundedImageView photo) {
    this.root = root;
    this.photo = photo;
  }

  /**
   * Returns the same root instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
