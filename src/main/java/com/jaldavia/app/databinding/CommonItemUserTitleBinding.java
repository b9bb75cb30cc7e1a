/*
 * Keeps a TitleView root and a titleView field of the same type, both stored once by the private
 * constructor; getRoot returns the root.
 */
package com.jaldavia.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.title.TitleView;

public final class CommonItemUserTitleBinding implements ViewBinding {
  @NonNull
  private final TitleView rootView;

  @NonNull
  public final TitleView titleView;

  private CommonItemUserTitleBinding(@NonNull TitleView rootView,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TitleView getRoot() {
    return rootView;
  }
}
