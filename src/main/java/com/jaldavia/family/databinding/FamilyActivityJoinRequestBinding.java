/*
 * Binds the R.layout.h hierarchy, whose root is a LinearLayout, to a MagicIndicator, a ViewPager
 * and a BaseToolBar, all required. inflate builds the hierarchy and passes it to bind. bind looks
 * them up in that order under R.id.e0, R.id.m0 and R.id.P1 and throws a NullPointerException
 * naming the first absent id. There are no unchecked lookups: every field is set from a lookup
 * that bind has already checked.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public final class FamilyActivityJoinRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicatorView;

  @NonNull
  public final ViewPager pagerView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Called only from bind, with all three views already confirmed non-null.
   */
  private FamilyActivityJoinRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicatorView, @NonNull ViewPager pagerView,
      @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.pagerView = pagerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityJoinRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityJoinRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the binding always wraps the inflated
    // LinearLayout and never parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityJoinRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.e0;
      MagicIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.m0;
      // A view at R.id.m0 of another class fails this assignment with ClassCastException rather
      // than being reported as missing.
      ViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.P1;
      // Looked up last, so an absent indicator or pager is reported before any toolbar problem.
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a LinearLayout can pass all three lookups and then fail
      // this cast with ClassCastException.
      return new FamilyActivityJoinRequestBinding((LinearLayout) rootView, indicatorView, pagerView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
