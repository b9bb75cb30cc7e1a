/*
 * Exposes a private RelativeLayout root field through getRoot, which is the only method this
 * binding class declares.
 */
package com.jaldavia.prize.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PrizeDialogTurntableOutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
