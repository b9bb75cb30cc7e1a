/*
 * View binding for the function dialog layout: it inflates the layout, then looks up the grid and
 * the action icon and holds them with the root LinearLayout for direct access.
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

public final class RoomDialogFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView functionGrid;

  @NonNull
  public final ImageView actionIcon;

  private RoomDialogFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull GridView functionGrid, @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.functionGrid = functionGrid;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still gives the root
    // layout params from parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.room_dialog_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFunctionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left by a break it names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.function_grid;
      GridView functionGrid = ViewBindings.findChildViewById(rootView, id);
      if (functionGrid == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RoomDialogFunctionBinding((LinearLayout) rootView, functionGrid, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
