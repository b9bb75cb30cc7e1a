/*
 * Ties layout room_activity_name to typed references for a text field, a title bar and a clear
 * icon. inflate builds the tree and calls bind, which finds the three children in order and fails
 * with the missing id's name if one is absent.
 */
package com.jaldavia.room.databinding;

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
import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.room.R;

/**
 * Binds layout room_activity_name: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as TextView, so whatever subclass the layout uses, callers see only TextView methods
   * unless they cast.
   */
  @NonNull
  public final TextView etName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivClear;

  private RoomActivityNameBinding(@NonNull LinearLayout rootView, @NonNull TextView etName, @NonNull TitleBar titleBar, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etName = etName;
    this.titleBar = titleBar;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root; the parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.room_activity_name, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since the parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityNameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the first child that was not found.
    int id;
    missingId: {
      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Runs only when all three views were found; the cast assumes the layout root is a
      // LinearLayout.
      return new RoomActivityNameBinding((LinearLayout) rootView, etName, titleBar, ivClear);
    }
    // Resolves the failing id to its resource name, e.g. iv_clear if only the clear icon is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
