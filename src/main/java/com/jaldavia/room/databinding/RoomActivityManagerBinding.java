/*
 * Holds the container, recycler view and toolbar of one inflated layout for the code that drives
 * them. Each inflate overload produces the view tree and delegates to bind. bind finds the three
 * children in turn and either builds the holder or throws a NullPointerException naming the first
 * missing view.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

public final class RoomActivityManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBar toolBar;

  private RoomActivityManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached, so callers attach getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done below, which keeps the
    // returned view the layout root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityManagerBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported after the block.
    int id;
    // If the container is found but the recycler view is not, id still holds the recycler view's
    // id when the block is left, and the toolbar is never searched.
    missingId: {
      id = R.id.li;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Ji;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Xi;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new RoomActivityManagerBinding((LinearLayout) rootView, container, recyclerView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
