/*
 * Binds room_dialog_light_view, whose only required child is the lightImage ImageView. inflate
 * builds the tree, and bind confirms that view exists and that the root is a LinearLayout.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_light_view: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogLightViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightImage;

  private RoomDialogLightViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView lightImage) {
    this.rootView = rootView;
    this.lightImage = lightImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches, so a null parent is fine on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_light_view, parent, false);
    // attachToParent true with a null parent fails inside this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLightViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup; on failure, id stays at light_image for the message below.
      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new RoomDialogLightViewBinding((LinearLayout) rootView, lightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
