/*
 * Binds a layout with a RelativeLayout root to a nested RelativeLayout and a plain footer view.
 * inflate builds the layout and passes its root to bind. bind looks up the inner layout and then
 * the footer, and throws with the resource name of the first id it cannot find.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserItemViewpagerLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final View footerView;

  private UserItemViewpagerLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pagerLayout, @NonNull View footerView) {
    this.rootView = rootView;
    this.pagerLayout = pagerLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemViewpagerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by addView, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemViewpagerLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if the inner layout is missing, id stays R.id.v3 and the
      // footer lookup is skipped.
      id = R.id.v3;
      RelativeLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.og;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here, after
      // both children were found.
      return new UserItemViewpagerLoginBinding((RelativeLayout) rootView, pagerLayout, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
