/*
 * Wraps a layout root that exposes no child views, so the binding holds only the root, typed as a
 * LinearLayout.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jaldavia.user.R;

/**
 * Binds layout user_item_illustrated_rank: a LinearLayout root holding the views its callers touch.
 */
public final class UserItemIllustratedRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserItemIllustratedRankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemIllustratedRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemIllustratedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_illustrated_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemIllustratedRankBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself. A null root throws
    // NullPointerException with the message rootView, and a root that is not a LinearLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new UserItemIllustratedRankBinding((LinearLayout) rootView);
  }
}
