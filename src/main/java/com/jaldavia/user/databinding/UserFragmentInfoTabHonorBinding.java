/*
 * Gives typed access to the honor tab's HonorHeaderView and refresh layout inside a LinearLayout
 * root. Inflation runs through inflate into bind, which checks the header first, then the refresh
 * layout. bind throws naming whichever of the two is missing first.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;
import com.jaldavia.user.main.honor.widget.HonorHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_fragment_info_tab_honor: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HonorHeaderView headerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; bind is the only caller, so both fields hold views that were found and are never
   * null.
   */
  private UserFragmentInfoTabHonorBinding(@NonNull LinearLayout rootView, @NonNull HonorHeaderView headerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the caller is responsible for placing getRoot into a
   * container.
   */
  @NonNull
  public static UserFragmentInfoTabHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which always receives false; a true value
    // triggers addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabHonorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header_view is checked before refresh_layout, so if both are missing the exception names
      // header_view.
      id = R.id.header_view;
      // The cast to HonorHeaderView happens at this assignment, so the layout must declare that
      // custom class, or a subclass, for header_view.
      HonorHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new UserFragmentInfoTabHonorBinding((LinearLayout) rootView, headerView, refreshLayout);
    }
    // id is whatever lookup failed last, and getResourceName turns it into the readable name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
