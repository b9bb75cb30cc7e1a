/*
 * Holds a RelativeLayout root plus two ImageViews, photo and editIcon, as final fields. Because
 * both children share a type, the constructor's argument order alone decides which view each field
 * names; getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemUserPhotosModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView editIcon;

  private ListItemUserPhotosModifyBinding(@NonNull RelativeLayout root, @NonNull ImageView photo,
      @NonNull ImageView editIcon) {
    this.root = root;
    this.photo = photo;
    this.editIcon = editIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

}
