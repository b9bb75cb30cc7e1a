/*
 * Binds the LinearLayout root of R.layout.v0 to a GridView (id b4) and an ImageView (id d5).
 * inflate builds the tree and calls bind. bind returns a holder only when both lookups succeed;
 * otherwise it throws, naming the absent id.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomDialogLiveFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView iconView;

  private RoomDialogLiveFunctionBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLiveFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a standalone view: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLiveFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLiveFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // b4 is looked up before d5, so the exception names b4 whenever the grid is absent,
      // regardless of the icon.
      id = R.id.b4;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.d5;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Both lookups have passed by this point, so the only remaining failure is a root that is
      // not a LinearLayout, which throws ClassCastException.
      return new RoomDialogLiveFunctionBinding((LinearLayout) rootView, gridView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
