/*
 * Provides the medal tab's list, empty-state container and refresh layout as typed fields over a
 * LinearLayout root. Both inflate overloads inflate the layout and call bind. bind looks up
 * recycler_view, cl_state_empty and refresh_layout in that order. It stops at the first one that
 * is absent and throws with its name.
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
 * Binds layout user_fragment_info_tab_medal: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout clStateEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind constructs this, passing views it has already confirmed are non-null, so every field
   * is set once.
   */
  private UserFragmentInfoTabMedalBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clStateEmpty, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.clStateEmpty = clStateEmpty;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root's layout params are left unset until a caller adds it to a
   * container.
   */
  @NonNull
  public static UserFragmentInfoTabMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching depends entirely on the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the view that was not
    // found.
    missingId: {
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Builds the binding only after all three lookups succeed; a root that is not a LinearLayout
      // fails at this cast.
      return new UserFragmentInfoTabMedalBinding((LinearLayout) rootView, recyclerView, clStateEmpty, refreshLayout);
    }
    // Example: with recycler_view found but cl_state_empty missing, the message names
    // cl_state_empty, and refresh_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
