/*
 * Gives typed access to an inflated nim_contact_loading_frame tree that exposes only its root.
 * Both inflate overloads inflate the layout, add it to the parent only when asked, and then hand
 * the root to bind. bind only checks the root for null and casts it to LinearLayout.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netease.nim.uikit.R;

/**
 * Binds layout nim_contact_loading_frame: a LinearLayout root holding the views its callers touch.
 */
public final class NimContactLoadingFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NimContactLoadingFrameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimContactLoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimContactLoadingFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.nim_contact_loading_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimContactLoadingFrameBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is annotated @NonNull, because annotations do not
    // stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // If the layout's root is not a LinearLayout, this cast throws a ClassCastException.
    return new NimContactLoadingFrameBinding((LinearLayout) rootView);
  }
}
