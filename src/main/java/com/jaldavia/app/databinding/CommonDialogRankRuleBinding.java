/*
 * Holds a ScrollView as the root of a ViewBinding; its private constructor means instances can be
 * created only within this class.
 */
package com.jaldavia.app.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogRankRuleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private CommonDialogRankRuleBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
