/*
 * Holds typed references to the activity_my_knapsack layout: a list container, an indicator, an
 * ImageView, two animation views from the imported animplayer and svgaplayer packages, and a
 * ViewPager under a RelativeLayout root. The inflate overloads inflate the layout detached, add it
 * to the parent when asked, and pass the root to bind. bind finds each id in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first missing id.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Fields are final and set once, so each binding keeps the exact views it was built from.
 */
public final class ActivityMyKnapsackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyKnapsackBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull MagicIndicator indicator,
      @NonNull ImageView imageView, @NonNull AnimView animView, @NonNull SVGAImageView svgaView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.indicator = indicator;
    this.imageView = imageView;
    this.animView = animView;
    this.svgaView = svgaView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyKnapsackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyKnapsackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated view, not the parent, is returned, while the parent still
    // provides the layout parameters.
    View root = inflater.inflate(R.layout.activity_my_knapsack, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyKnapsackBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first required view that is missing.
    int id;
    // Because id is set before each lookup, the error path names the view that failed; if
    // svga_view is the first one absent, that is the id reported, even when knapsack_pager is
    // missing too.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.knapsack_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // AnimView and SVGAImageView must be the classes named in the layout, or the assignment from
      // findChildViewById fails with ClassCastException.
      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.knapsack_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMyKnapsackBinding((RelativeLayout) rootView, listContainer, indicator,
          imageView, animView, svgaView, viewPager);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
