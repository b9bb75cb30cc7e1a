/*
 * Gives field access to a LinearLayout root, an AppCompatTextView label and an indicator typed as
 * a plain View.
 */
package com.jaldavia.room.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RoomItemBeautyTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Only View methods are available on the indicator without a cast.
   */
  @NonNull
  public final View indicator;

  private RoomItemBeautyTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView label, @NonNull View indicator) {
    this.rootView = rootView;
    this.label = label;
    this.indicator = indicator;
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
