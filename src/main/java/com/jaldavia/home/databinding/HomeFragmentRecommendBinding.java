/*
 * Gives typed access to a layout with a SmartRefreshLayout root that holds a LinearLayout, a
 * MagicIndicator, a banner and a RecyclerView; refreshLayout and getRoot both return the root. The
 * one-argument inflate defers to the three-argument one, which inflates the tree and hands it to
 * bind. bind resolves the children in a fixed order and throws, naming the resource, at the first
 * one that is absent.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This is the com.jaldavia.mobile.ui.widget Banner. It is not the com.youth.banner Banner held by
   * HomeFragmentMomentFindBinding, and code for one does not apply to the other.
   */
  @NonNull
  public final Banner main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HomeFragmentRecommendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull Banner main, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.magicIndicator = magicIndicator;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does. So a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break hands the failing id to the code after the
    // block. If only the RecyclerView is absent, id is R.id.j4 when the exception is built.
    missingId: {
      id = R.id.i3;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.x3;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.C3;
      // The lookup is generic, so the found view is cast to this Banner type on assignment. A view
      // of another class under this id throws ClassCastException here.
      Banner main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.j4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root, not looked up. The cast throws ClassCastException for any other root
      // type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new HomeFragmentRecommendBinding((SmartRefreshLayout) rootView, linearLayout,
          magicIndicator, main, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
