/*
 * Binds the room_view_invite_tip layout and exposes only its LinearLayout root; there are no child
 * fields to resolve.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.R;

public final class RoomViewInviteTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RoomViewInviteTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewInviteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_invite_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewInviteTipBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, because a null value would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new RoomViewInviteTipBinding((LinearLayout) rootView);
  }
}
