/*
 * Binds the room_view_charm layout: a ConstraintLayout root with five required children, namely
 * three images, a progress bar and a value text. inflate builds the view without letting the
 * inflater attach it, adds it to the parent only on request, and then defers to bind. bind
 * resolves the children in a fixed order and fails on the first one that is missing.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomViewCharmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView valueText;

  private RoomViewCharmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView badgeImage, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The inflater always receives false, so the
   * addView call here is the only attachment.
   */
  @NonNull
  public static RoomViewCharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_view_charm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewCharmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run arrow, badge, icon, progress, value. If both badge_image and value_text are
    // missing, the error names badge_image, because it is checked first.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five children are found. A root of the
      // wrong type therefore surfaces as ClassCastException, not as a missing-id error.
      return new RoomViewCharmBinding((ConstraintLayout) rootView, arrowImage, badgeImage, iconImage,
          progressBar, valueText);
    }
    // The numeric id is turned back into its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
