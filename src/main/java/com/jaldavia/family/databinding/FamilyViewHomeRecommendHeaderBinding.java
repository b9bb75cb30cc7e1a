/*
 * Binds a header strip: an outer LinearLayout root containing an inner LinearLayout content area
 * and an icon image. Each is a final field assigned once by the private constructor, and getRoot
 * returns the outer layout.
 */
package com.jaldavia.family.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FamilyViewHomeRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView iconView;

  private FamilyViewHomeRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
