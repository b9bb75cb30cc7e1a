/*
 * Gives typed access to the views of the theme background layout: a FrameLayout root with an
 * AnimView animation player and a background ImageView. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and builds the binding only when both are
 * present; otherwise it throws. The fields are final and set once, so a binding always points at
 * the views of the tree it was bound to.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds layout room_view_theme_background_vap: a FrameLayout root holding the views its callers touch.
 */
public final class RoomViewThemeBackgroundVapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final ImageView ivBackground;

  private RoomViewThemeBackgroundVapBinding(@NonNull FrameLayout rootView, @NonNull AnimView animView, @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewThemeBackgroundVapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewThemeBackgroundVapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned root is the layout's own FrameLayout, not
    // the parent; the parent only supplies layout params. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_theme_background_vap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewThemeBackgroundVapBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new RoomViewThemeBackgroundVapBinding((FrameLayout) rootView, animView, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
