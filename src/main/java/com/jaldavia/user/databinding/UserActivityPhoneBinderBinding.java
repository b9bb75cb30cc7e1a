/*
 * Binds a LinearLayout-rooted layout holding a toolbar and a FrameLayout, both exposed as final
 * fields. inflate loads R.layout.D and passes the root to bind. bind checks the toolbar id, then
 * the frame id, and builds the binding only when both are present. Otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public final class UserActivityPhoneBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout;

  private UserActivityPhoneBinderBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPhoneBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhoneBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root; the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.D, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhoneBinderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.R6;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after the toolbar was found; a missing frame is reported under this id.
      id = R.id.pc;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new UserActivityPhoneBinderBinding((LinearLayout) rootView, toolBar, frameLayout);
    }
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
