/*
 * Binds a photo layout made of a PinchImageView and a progress bar inside a FrameLayout. inflate
 * creates the tree and optionally attaches it. bind then finds the photo and the progress bar by
 * id, returning a binding or throwing a NullPointerException with the resource name of the first
 * missing id.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.PinchImageView;

public final class CommonFragmentBitPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinchImageView photo;

  @NonNull
  public final ProgressBar progress;

  private CommonFragmentBitPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PinchImageView photo, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.photo = photo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentBitPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentBitPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root to bind; attaching is done afterward by addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_fragment_bit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentBitPhotoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The photo is checked first: if both views are absent, only bit_photo_image is reported and
    // the progress bar is never searched.
    missingId: {
      id = R.id.bit_photo_image;
      PinchImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.bit_photo_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // After both lookups succeed, a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new CommonFragmentBitPhotoBinding((FrameLayout) rootView, photo, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
