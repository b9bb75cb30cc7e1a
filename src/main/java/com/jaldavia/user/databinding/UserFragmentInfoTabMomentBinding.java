/*
 * Supplies the moment tab's refresh layout, empty-state container and list as typed fields, rooted
 * at a LinearLayout. Callers use inflate, which delegates to bind, or call bind on an already
 * inflated tree. bind checks the three ids in order and returns a binding only when all are
 * present. Otherwise it throws, naming the first absent id.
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
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_fragment_info_tab_moment: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout clStateEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor fed only by bind, so the three public fields are never null once an
   * instance exists.
   */
  private UserFragmentInfoTabMomentBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout clStateEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.clStateEmpty = clStateEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller gets a detached root.
   */
  @NonNull
  public static UserFragmentInfoTabMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because false is always passed; with attachToParent
    // true, the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabMomentBinding bind(@NonNull View rootView) {
    int id;
    // The search order is refresh_layout, cl_state_empty, recycler_view, and it ends at the first
    // missing view.
    missingId: {
      id = R.id.refresh_layout;
      // Assigning to SmartRefreshLayout casts the found view, so a view of another class under
      // this id throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.cl_state_empty;
      ConstraintLayout clStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clStateEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Returned only when all three lookups succeeded; the root cast also requires the layout's
      // top element to be a LinearLayout.
      return new UserFragmentInfoTabMomentBinding((LinearLayout) rootView, refreshLayout, clStateEmpty, recyclerView);
    }
    // Example: if refresh_layout is present but both cl_state_empty and recycler_view are absent,
    // only cl_state_empty is named, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
