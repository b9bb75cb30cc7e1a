/*
 * Wraps an inflated CoordinatorLayout and exposes seven of its descendant views as typed final
 * fields, so callers need no repeated lookups. Both inflate overloads end in bind. bind looks the
 * views up in a fixed order and either builds the binding or throws, naming the first id it could
 * not find. The root is kept private and is reached only through getRoot.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.youth.banner.Banner;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class HomeFragmentMomentFindBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This is the com.youth.banner Banner. HomeFragmentRecommendBinding uses a different class,
   * com.jaldavia.mobile.ui.widget.Banner, for its field of the same name.
   */
  @NonNull
  public final Banner main;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentMomentFindBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull Banner main,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.magicIndicator = magicIndicator;
    this.main = main;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMomentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMomentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because the inflater is told never to
    // attach. addView below does the attaching, so attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.home_fragment_moment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMomentFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so when a break leaves the block, id still names the view
    // that was absent. For example, if the ImageView is found but the LinearLayout is not, id
    // holds R.id.c3 and the exception reports that resource.
    missingId: {
      id = R.id.Z1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.c3;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.y3;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.z3;
      Banner main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.L3;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.p4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.k6;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new HomeFragmentMomentFindBinding((CoordinatorLayout) rootView, imageView,
          linearLayout, magicIndicator, main, relativeLayout, recyclerView, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
