/*
 * Binds the room_view_extra layout: the FrameLayout root, which is also exposed as container, and
 * one required CommonActivityEntryView child. inflate optionally attaches the view and then defers
 * to bind.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.room.entrance.active.common.CommonActivityEntryView;

public final class RoomViewExtraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonActivityEntryView mfaEntranceView;

  private RoomViewExtraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CommonActivityEntryView mfaEntranceView) {
    this.rootView = rootView;
    this.container = container;
    this.mfaEntranceView = mfaEntranceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewExtraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException even when
      // the child is present.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mfa_entrance_view;
      // findChildViewById looks only below the root, so the root itself cannot match this id.
      CommonActivityEntryView mfaEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (mfaEntranceView == null) {
        break missingId;
      }

      // container is passed as both the private root and the public container field.
      return new RoomViewExtraBinding(container, container, mfaEntranceView);
    }
    // mfa_entrance_view is the only id that can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
