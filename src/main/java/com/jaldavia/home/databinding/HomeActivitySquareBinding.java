/*
 * Binds the square layout, a ConstraintLayout root with a toolbar, a MagicIndicator and a
 * ViewPager, all required. inflate creates the tree and passes it to bind. bind looks up the three
 * views in order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

public final class HomeActivitySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  private HomeActivitySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.home_activity_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySquareBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.square_tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.square_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.square_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All three views were found non-null before this constructor call.
      return new HomeActivitySquareBinding((ConstraintLayout) rootView, toolBar, indicator, pager);
    }
    // The resource name, rather than the raw int, identifies which of the three ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
