/*
 * Keeps references to the five required child views of the owner layout, which has a
 * RelativeLayout root. inflate builds the layout and hands its root to bind. bind checks each
 * child in turn and throws a NullPointerException naming the first id it cannot find. The private
 * constructor only stores what bind found.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewOwnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout infoLayout;

  private RoomViewOwnerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView badge, @NonNull FrameLayout container, @NonNull View divider,
      @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.divider = divider;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only lends layout parameters. It adds the root by hand
   * when attachToParent is true, then binds it.
   */
  @NonNull
  public static RoomViewOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewOwnerBinding bind(@NonNull View rootView) {
    // id keeps the id being searched, so after a break it names the view that was absent. For
    // example, a layout lacking R.id.wh fails at the third lookup, and the message names that
    // resource.
    int id;
    missingId: {
      id = R.id.h0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.d4;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.wh;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.i8;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.N9;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after all five children
      // were found.
      return new RoomViewOwnerBinding((RelativeLayout) rootView, avatar, badge, container, divider,
          infoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
