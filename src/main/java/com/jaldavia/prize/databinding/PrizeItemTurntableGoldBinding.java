/*
 * Exposes a private LinearLayout root field through getRoot, which is the only method this binding
 * class declares.
 */
package com.jaldavia.prize.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PrizeItemTurntableGoldBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
