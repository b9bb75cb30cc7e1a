/*
 * Binds a view tree whose root is itself a SmartRefreshLayout, exposing that root plus five
 * required children: a LinearLayout, two RecyclerViews, a TextView and a FrameLayout. inflate
 * builds the tree from R.layout.o0 and passes it to bind. bind looks up each child by id and
 * either returns a populated binding or throws a NullPointerException naming the first missing id.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentMomentBaseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HomeFragmentMomentBaseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyText, @NonNull RecyclerView gridView, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.gridView = gridView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMomentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMomentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMomentBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.V3;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both RecyclerViews come from separate ids, and the constructor takes gridView before
      // listView, the reverse of lookup order; since they share a type, swapping them would still
      // compile.
      id = R.id.c4;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child, so it is taken by cast with no lookup
      // or null check; a root of another class throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.X4;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.s9;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new HomeFragmentMomentBaseBinding((SmartRefreshLayout) rootView, containerLayout,
          contentLayout, emptyText, gridView, listView, refreshLayout);
    }
    // Runs only after a break; id then names the lookup that came back null, for example R.id.c4
    // if the first two children were found but the grid was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
