/*
 * Binds a layout with a FrameLayout root whose only looked-up child is a TextView; the root is
 * exposed again as labelFrame. inflate keeps attachToRoot false, adds the root to the parent only
 * when asked, and then calls bind.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class ViewUserSvipLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout labelFrame;

  @NonNull
  public final TextView labelText;

  private ViewUserSvipLabelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout labelFrame, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelFrame = labelFrame;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserSvipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent; a true attach flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.G2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserSvipLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // labelFrame is the root itself, cast, so labelFrame and getRoot() return the same
      // FrameLayout; a root that is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout labelFrame = (FrameLayout) rootView;

      id = R.id.oa;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      // A missing TextView is the only way to reach the throw below, with id holding that
      // TextView's id.
      if (labelText == null) {
        break missingId;
      }

      return new ViewUserSvipLabelBinding((FrameLayout) rootView, labelFrame, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
