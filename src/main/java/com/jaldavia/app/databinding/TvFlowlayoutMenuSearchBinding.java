/*
 * Wraps a layout whose whole content is a single TextView, which getRoot returns; the private
 * constructor means only this class can create instances.
 */
package com.jaldavia.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvFlowlayoutMenuSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TvFlowlayoutMenuSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
