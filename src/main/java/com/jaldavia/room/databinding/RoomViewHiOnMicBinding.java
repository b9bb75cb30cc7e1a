/*
 * Binds the room_view_hi_on_mic layout: a ConstraintLayout root with one required child, micImage.
 * inflate optionally attaches the view to its parent, then defers to bind.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewHiOnMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micImage;

  private RoomViewHiOnMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView micImage) {
    this.rootView = rootView;
    this.micImage = micImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewHiOnMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.room_view_hi_on_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewHiOnMicBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so when the break is taken, id always holds R.id.micImage and the
    // error names it.
    int id;
    missingId: {
      id = R.id.micImage;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing micImage is reported before a wrong root
      // type can throw ClassCastException.
      return new RoomViewHiOnMicBinding((ConstraintLayout) rootView, micImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
