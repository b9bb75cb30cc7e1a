/*
 * Holds only a LinearLayout root and no child references, so getRoot is the only access this
 * binding gives to the layout.
 */
package com.jaldavia.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemBankAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserItemBankAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
