/*
 * Holds a HorizontalScrollView root together with a second HorizontalScrollView reference and two
 * LinearLayouts, and returns the root from getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView navScrollView;

  @NonNull
  public final LinearLayout tabsLayout;

  /**
   * The constructor is private, so only code inside this class can create a binding; every field
   * is final and assigned once here.
   */
  private PagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull HorizontalScrollView navScrollView,
      @NonNull LinearLayout tabsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.navScrollView = navScrollView;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
