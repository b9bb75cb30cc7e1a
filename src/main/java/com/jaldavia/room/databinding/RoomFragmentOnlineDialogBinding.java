/*
 * Holds the views of a ConstraintLayout-rooted layout: a RelativeLayout container, an ImageView
 * and a ListView. The constructor is private and only stores the four references, so only code
 * inside this class can create an instance; getRoot returns the root typed as ConstraintLayout, so
 * callers need no cast.
 */
package com.jaldavia.room.databinding;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RoomFragmentOnlineDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ListView list;

  private RoomFragmentOnlineDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView image, @NonNull ListView list) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
