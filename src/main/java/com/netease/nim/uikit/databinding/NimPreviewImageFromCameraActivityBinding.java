/*
 * Binds the nim_preview_image_from_camera_activity layout, a LinearLayout root with an app bar,
 * send button, preview image and toolbar, to typed final fields. Either inflate overload ends in
 * bind, which finds the four views by id in that order. The holder is constructed only if every
 * one is present; otherwise bind throws a NullPointerException with the first missing id's
 * resource name.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class NimPreviewImageFromCameraActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final Toolbar toolbar;

  private NimPreviewImageFromCameraActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonSend,
      @NonNull ImageView imageViewPreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonSend = buttonSend;
    this.imageViewPreview = imageViewPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes layout params. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_preview_image_from_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageFromCameraActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The found view is cast to Button on assignment, so a view with this id of another type
      // throws ClassCastException instead of being reported missing.
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      // This is the last lookup: if only the toolbar is absent, the three before it succeed and
      // the message names R.id.toolbar's entry.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new NimPreviewImageFromCameraActivityBinding((LinearLayout) rootView, appBarLayout,
          buttonSend, imageViewPreview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
