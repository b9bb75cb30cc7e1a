/*
 * Wraps a layout whose root is itself a single TextView. No child lookup happens, so rootView and
 * nameExtensionTv always refer to the same object. inflate builds the view and defers to bind,
 * which only checks for null and casts.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NimInfoExtensionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nameExtensionTv;

  private NimInfoExtensionBinding(@NonNull TextView rootView,
      @NonNull TextView nameExtensionTv) {
    this.rootView = rootView;
    this.nameExtensionTv = nameExtensionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NimInfoExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimInfoExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_info_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimInfoExtensionBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView; a non-null root that is not
    // a TextView fails at the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView nameExtensionTv = (TextView) rootView;

    return new NimInfoExtensionBinding((TextView) rootView, nameExtensionTv);
  }
}
