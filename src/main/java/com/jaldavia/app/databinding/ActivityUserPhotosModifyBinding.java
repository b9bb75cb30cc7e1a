/*
 * Pairs a LinearLayout root with a GridView and a BaseToolBar through final fields that the
 * private constructor sets once.
 */
package com.jaldavia.app.databinding;

import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class ActivityUserPhotosModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView photoGrid;

  @NonNull
  public final BaseToolBar toolbar;

  private ActivityUserPhotosModifyBinding(@NonNull LinearLayout rootView,
      @NonNull GridView photoGrid, @NonNull BaseToolBar toolbar) {
    this.rootView = rootView;
    this.photoGrid = photoGrid;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
