/*
 * Inflates a ConstraintLayout dialog layout and binds two images to public fields. bind requires
 * w0 and then C0 and throws naming the first missing id. The constructor also fetches a banner
 * image and a close image from the root by name, outside that check.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomDialogRoomCreateBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView firstImageView;

  /**
   * The parameters put secondImageView before firstImageView, the reverse of bind's lookup order;
   * both are ImageView, so a swapped call would still compile.
   */
  private RoomDialogRoomCreateBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView secondImageView, @NonNull ImageView firstImageView) {
    this.rootView = rootView;
    this.secondImageView = secondImageView;
    this.firstImageView = firstImageView;
    this.ivBanner = rootView.findViewById(R.id.iv_banner);
    this.ivClose = rootView.findViewById(R.id.iv_close);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogRoomCreateBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogRoomCreateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but is not attached by the inflater;
    // attaching is left to the flag below.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogRoomCreateBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.w0;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.C0;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // This matches the constructor's order: the view found under C0 goes first as
      // secondImageView, and the one under w0 goes second as firstImageView.
      return new RoomDialogRoomCreateBannerBinding((ConstraintLayout) rootView, secondImageView,
          firstImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
