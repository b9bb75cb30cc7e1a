/*
 * Binding for a layout that is a single TextView, which serves as both the root and the only view
 * returned by getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonTvFlowlayoutMenuSearchBinding implements ViewBinding {

  private final TextView rootView;

  private CommonTvFlowlayoutMenuSearchBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
