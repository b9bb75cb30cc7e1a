/*
 * Keeps a LinearLayout root and a RoundedImageView named photo, both fixed by the private
 * constructor; getRoot returns that root for the caller to attach or display.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemUserPhotoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView photo;

  private ListItemUserPhotoEditBinding(@NonNull LinearLayout root,
      @NonNull RoundedImageView photo) {
    this.root = root;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
