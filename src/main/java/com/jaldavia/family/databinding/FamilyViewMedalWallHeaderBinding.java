/*
 * Connects a header layout's icon, title text and count text to typed fields. inflate turns a
 * layout resource into a view tree and hands it to bind, which checks the three children in order
 * and builds the binding only when all exist. A missing child ends in a NullPointerException that
 * names the resource rather than in a null field.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyViewMedalWallHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countView;

  private FamilyViewMedalWallHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull TextView countView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyViewMedalWallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyViewMedalWallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view. When attachToParent is true it adds the root to
    // parent itself, so the result is still the layout root and not the parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyViewMedalWallHeaderBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the icon and title are found but the count is not, id still holds the
    // count's id when the block is left. The thrown message then ends with that id's full resource
    // name.
    missingId: {
      id = R.id.j;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is of another type.
      return new FamilyViewMedalWallHeaderBinding((LinearLayout) rootView, iconView, titleView,
          countView);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in the current
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
