/*
 * Binds a layout with a FrameLayout root to an ImageView and an SVGAImageView found by id. inflate
 * inflates without attaching, adds the root to the given parent only when attachToParent is true,
 * and passes it to bind. bind checks the ImageView first and then the SVGAImageView, and returns a
 * binding only when both exist.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewUserTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView titleAnimation;

  @NonNull
  public final ImageView titleIcon;

  private ViewUserTitleBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView titleAnimation, @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.titleAnimation = titleAnimation;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root, which bind needs; a true
    // attach flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserTitleBinding bind(@NonNull View rootView) {
    int id;
    // If the ImageView is found but the SVGAImageView is not, id already holds the second id, so
    // the error names that one.
    missingId: {
      id = R.id.j5;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.G8;
      SVGAImageView titleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (titleAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and happens only
      // after both lookups succeed.
      return new ViewUserTitleBinding((FrameLayout) rootView, titleAnimation, titleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
