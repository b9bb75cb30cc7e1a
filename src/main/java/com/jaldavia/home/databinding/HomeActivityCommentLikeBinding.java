/*
 * Wraps the home_activity_comment_like layout, exposing a tool bar, a content LinearLayout, a
 * RecyclerView and a SmartRefreshLayout as final fields. Inflation always ends in bind. bind
 * searches below the root for each id in turn and aborts at the first one it cannot find. A
 * binding is built only when all four are present, and its root is kept private behind getRoot.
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
import com.jaldavia.ui.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeActivityCommentLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HomeActivityCommentLikeBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityCommentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCommentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself. A
    // non-null parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.home_activity_comment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityCommentLikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This tool bar id has no like_ prefix, unlike the other three. A layout must define it
      // under exactly this name, or bind stops here before checking the rest.
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.like_content_layout;
      // The lookup result is cast to the declared type without a check. A view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.like_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.like_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new HomeActivityCommentLikeBinding((LinearLayout) rootView, toolBar, contentLayout,
          recyclerView, refreshLayout);
    }
    // Example: when like_recycler_view and like_refresh_layout are both absent, the block exits at
    // the recycler view. The message then names only like_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
