/*
 * Binds layout W2, which has no looked-up children: the RelativeLayout root is stored both as
 * rootView and as relativeContent. inflate creates the tree, and bind only checks for null and
 * casts.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.room.R;

public final class RoomViewBulletScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeContent;

  private RoomViewBulletScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeContent) {
    this.rootView = rootView;
    this.relativeContent = relativeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewBulletScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.W2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewBulletScreenBinding bind(@NonNull View rootView) {
    // With no lookups there is no ID to report. A null root therefore gets its own
    // NullPointerException, naming the parameter, instead of the missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new RoomViewBulletScreenBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
