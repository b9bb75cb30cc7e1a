/*
 * Binds the room_view_common_activity layout, whose FrameLayout root also serves as the public
 * container field. bind finds the shadow wrapper, close image, subtitle, title and icon in that
 * order, then builds the binding. Any missing view stops the lookups and throws an exception
 * naming its id.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.lihang.ShadowLayout;

public final class RoomViewCommonActivityBinding implements ViewBinding {
  /**
   * The same object as container, because bind passes one view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShadowLayout wrapper;

  private RoomViewCommonActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout wrapper, @NonNull ImageView closeImage, @NonNull FrameLayout container,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.wrapper = wrapper;
    this.closeImage = closeImage;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required when attachToParent is true. Either way, the result comes from
   * bind on the freshly inflated view.
   */
  @NonNull
  public static RoomViewCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_common_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewCommonActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // findChildViewById skips the root itself, so only true descendants can satisfy these lookups.
    missingId: {
      id = R.id.wrapper;
      ShadowLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast here instead of looked up by id, and only after wrapper and close_image
      // were found. A root that is not a FrameLayout throws ClassCastException at this point.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // container fills both the private root and the public container field, so getRoot() ==
      // container holds.
      return new RoomViewCommonActivityBinding(container, wrapper, closeImage, container,
          subtitle, title, iconImage);
    }
    // Names whichever of wrapper, close_image, subtitle, title or icon_image failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
