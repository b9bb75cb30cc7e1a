/*
 * Holds typed references to the activity_give_goods layout: an indicator, a toolbar and a
 * ViewPager under a RelativeLayout root. The inflate overloads inflate the layout detached, add it
 * to the parent when asked, and hand the root to bind. bind checks the ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;

/**
 * The fields are final and filled only through bind, so each reference stays tied to the view tree
 * it was bound from.
 */
public final class ActivityGiveGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGiveGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull BaseToolBar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the returned root is the inflated view, not the
    // parent, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_give_goods, parent, false);
    // With attachToParent true, a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveGoodsBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if both give_goods_indicator and give_goods_pager
    // are absent, the message names give_goods_indicator.
    missingId: {
      id = R.id.give_goods_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.give_goods_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityGiveGoodsBinding((RelativeLayout) rootView, indicator, toolbar, viewPager);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
