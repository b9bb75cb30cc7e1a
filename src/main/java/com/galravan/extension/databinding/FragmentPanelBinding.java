/*
 * Binds the panel layout's root and its three required children by id, using the same
 * inflate-then-bind path as the other bindings in this package. inflate never lets the inflater
 * attach the root, and bind resolves the ids in order, throwing an exception that names the first
 * missing one.
 */
package com.galravan.extension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.extension.R;

public final class FragmentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beauty;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final ImageView sticker;

  private FragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beauty,
      @NonNull FrameLayout panel, @NonNull ImageView sticker) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.panel = panel;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_panel, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is beauty, panel, sticker: if beauty and panel resolve but sticker does not, id
      // ends as R.id.sticker and the exception names it.
      id = R.id.beauty;
      ImageView beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.sticker;
      ImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast requires a ConstraintLayout.
      return new FragmentPanelBinding((ConstraintLayout) rootView, beauty, panel, sticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
