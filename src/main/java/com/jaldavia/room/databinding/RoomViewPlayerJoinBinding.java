/*
 * Gives typed access to the views of the player-join layout, whose root is a FrameLayout. inflate
 * creates the layout and passes its root to bind. bind checks four children in order and throws on
 * the first one that is absent. The private constructor then stores them and looks up one more
 * view on the root.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewPlayerJoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set by the constructor through findViewById on the root, outside the checked lookups in bind,
   * so its absence raises no error.
   */
  @NonNull
  public final LinearLayout roomLlJoin;

  /**
   * This is the same object as rootView, because bind takes the root itself as the container
   * instead of searching for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  private RoomViewPlayerJoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView icon, @NonNull LinearLayout infoLayout, @NonNull TextView countText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.countText = countText;
    this.nameText = nameText;
    this.roomLlJoin = rootView.findViewById(R.id.room_ll_join);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewPlayerJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewPlayerJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException immediately.
      FrameLayout container = (FrameLayout) rootView;

      // Each id is stored before its lookup, so the error after the block can name the one that
      // failed.
      id = R.id.r5;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.u8;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Gc;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.Jc;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new RoomViewPlayerJoinBinding((FrameLayout) rootView, container, icon, infoLayout,
          countText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
