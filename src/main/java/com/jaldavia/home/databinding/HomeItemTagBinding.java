/*
 * Wraps a ShadowLayout root together with a ShadowLayout field, tagLayout, and a tagText label.
 * getRoot returns the root view typed as ShadowLayout.
 */
package com.jaldavia.home.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

public final class HomeItemTagBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout tagLayout;

  @NonNull
  public final TextView tagText;

  /**
   * rootView and tagLayout are both ShadowLayouts and are stored as passed; nothing here checks
   * whether they are distinct.
   */
  private HomeItemTagBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout tagLayout,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
