/*
 * Binds a layout with a FrameLayout root and no bound child views; inflate builds it, and bind
 * only checks and wraps the root.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.home.R;

public final class HomeViewMomentTopicFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeViewMomentTopicFootBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewMomentTopicFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only on request, so attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.home_view_moment_topic_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentTopicFootBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here. A root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeViewMomentTopicFootBinding((FrameLayout) rootView);
  }
}
