/*
 * Exposes the collection tab's refresh layout, DslTabLayout, tab row, list and empty-state
 * container as typed, non-null fields over a LinearLayout root. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing tree to bind. Both routes end in
 * the same ordered lookup, which succeeds for all five views or throws naming the first missing
 * one.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_fragment_info_tab_collection: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout clStateEmpty;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private UserFragmentInfoTabCollectionBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull DslTabLayout tabLayout, @NonNull LinearLayout llTab, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clStateEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.clStateEmpty = clStateEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static UserFragmentInfoTabCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which always gets false; attaching happens
    // only through the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; later ids are not searched for at
    // all.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup returns whatever view carries tab_layout, and this assignment casts it to
      // DslTabLayout, so the layout must declare that class for this id.
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      // Declared as LinearLayout here, so ll_tab must be a LinearLayout, or a subclass of it, in
      // the layout file.
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cl_state_empty;
      ConstraintLayout clStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clStateEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast then requires the layout's top
      // element to be a LinearLayout.
      return new UserFragmentInfoTabCollectionBinding((LinearLayout) rootView, refreshLayout, tabLayout, llTab, recyclerView, clStateEmpty);
    }
    // Example: with refresh_layout and tab_layout present but ll_tab absent, the exception names
    // ll_tab, and recycler_view and cl_state_empty are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
