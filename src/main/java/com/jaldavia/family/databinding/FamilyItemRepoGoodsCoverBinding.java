/*
 * Wraps a FrameLayout root and its cover ImageView. Callers load an image into coverView and
 * attach the item with getRoot, and both references are fixed by the private constructor.
 */
package com.jaldavia.family.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FamilyItemRepoGoodsCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverView;

  private FamilyItemRepoGoodsCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
