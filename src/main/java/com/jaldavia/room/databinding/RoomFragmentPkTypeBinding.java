/*
 * Wraps a ConstraintLayout root with three icons, two linear layouts and three divider views.
 * Callers get an instance from either inflate overload, which inflates and then binds, or from
 * bind on an existing tree. bind looks up the eight children by id in a fixed order, throws on the
 * first one absent, and otherwise passes them to the private constructor, after which the fields
 * stay fixed.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomFragmentPkTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View thirdDivider;

  /**
   * Parameters come in a different order from bind's lookups, which start with the left icon while
   * this list starts with the center one, so new views must be matched by name, not by position.
   */
  private RoomFragmentPkTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerIcon, @NonNull View firstDivider, @NonNull LinearLayout firstLayout,
      @NonNull ImageView leftIcon, @NonNull View secondDivider,
      @NonNull LinearLayout secondLayout, @NonNull ImageView rightIcon,
      @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.firstDivider = firstDivider;
    this.firstLayout = firstLayout;
    this.leftIcon = leftIcon;
    this.secondDivider = secondDivider;
    this.secondLayout = secondLayout;
    this.rightIcon = rightIcon;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentPkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentPkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root suitable layout params while
    // returning the root itself; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentPkTypeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If the second linear layout is missing, the four lookups before it have passed, id holds
    // that layout's id at the break, and the three dividers are never searched.
    missingId: {
      id = R.id.q5;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.p7;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.s7;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.N8;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.R8;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The dividers are typed as plain View, so any view class with these ids passes; only their
      // absence ends the bind.
      id = R.id.dg;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.gg;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.Ig;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      return new RoomFragmentPkTypeBinding((ConstraintLayout) rootView, centerIcon, firstDivider,
          firstLayout, leftIcon, secondDivider, secondLayout, rightIcon, thirdDivider);
    }
    // Reached only after a break; the failed id is turned into its resource name so the exception
    // reports which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
