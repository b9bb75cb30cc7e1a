/*
 * Wraps the view tree of layout c0, whose root is a ConstraintLayout holding a FrameLayout with id
 * h0. inflate turns the layout into views and passes them to bind. bind fetches that child, throws
 * NullPointerException naming the id if it is missing, and getRoot returns the root.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeFragmentDailyPopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  private HomeFragmentDailyPopDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDailyPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDailyPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c0, parent, false);
    // attachToParent assumes a non-null parent, and because the inflater was told not to attach,
    // the view is added only once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDailyPopDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taking the root as the layout needs no lookup, so this cast comes before the single id
      // check and throws ClassCastException if the root is another type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.h0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      return new HomeFragmentDailyPopDialogBinding((ConstraintLayout) rootView, frameLayout,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
