/*
 * Binds the base home fragment layout: a FrameLayout root holding seven required children, namely
 * a header FrameLayout, a divider view, a Banner, a DslTabLayout, a ViewPager and left and right
 * icons. inflate parses the layout, optionally attaches it, and passes the root to bind. bind
 * finds each child by id in a labeled block and builds the binding only when all are present.
 * Otherwise it throws an exception naming the first missing id in lookup order.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.home.R;
import com.youth.banner.Banner;

public final class HomeFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentBaseBinding(@NonNull FrameLayout root, @NonNull Banner bannerView,
      @NonNull View divider, @NonNull FrameLayout headerFrame, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.bannerView = bannerView;
    this.divider = divider;
    this.headerFrame = headerFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent, and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is a separate addView below. That
    // call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBaseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups go header, divider, banner, tabs, pager, then icons, and only the first missing one
    // is reported. For example, if both viewPager and leftIcon are absent, the message names
    // viewPager.
    missingId: {
      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any view type with this id is accepted. The other
      // lookups fail with ClassCastException if the found view has a different type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The arguments follow the constructor's parameter
      // order, not the lookup order, so both lists must change together when a view is added.
      return new HomeFragmentBaseBinding((FrameLayout) rootView, bannerView, divider, headerFrame,
          leftIcon, rightIcon, tabLayout, viewPager);
    }
    // This line is reached only through a break, with id naming the failed lookup. getResourceName
    // turns that id into a package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
