/*
 * Holds the name, status and time texts of a handled join request item together with its
 * RelativeLayout root; the private constructor stores all four views as given, and getRoot returns
 * the root.
 */
package com.jaldavia.family.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FamilyItemJoinReqHandledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  private FamilyItemJoinReqHandledBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
