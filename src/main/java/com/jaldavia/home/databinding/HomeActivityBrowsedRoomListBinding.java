/*
 * Wraps the home_activity_browsed_room_list layout, giving typed access to a tool bar, a refresh
 * layout, a RecyclerView and a nested binding for the empty view. The inflate overloads create the
 * tree and defer to bind, which resolves the four ids in a fixed order. If any id is missing, bind
 * throws a NullPointerException naming it. Otherwise it passes the views to the private
 * constructor, so no field is ever null.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.databinding.LayoutEmptyViewBinding;
import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 浏览房间列表
 */
public final class HomeActivityBrowsedRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 空数向据
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  /**
   *  下拉刷新
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   *  列表View
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   *  顶部Title
   */
  @NonNull
  public final BaseToolBar toolBar;

  private HomeActivityBrowsedRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBrowsedRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBrowsedRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing to attach lets the root get layout parameters from that
    // parent. Attaching is done separately below, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.home_activity_browsed_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBrowsedRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The view found under empty_view becomes the root of its own binding, created before the
      // later ids are checked. Callers reach its children through the emptyView field rather than
      // through this class.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.browsed_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.browsed_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.browsed_tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new HomeActivityBrowsedRoomListBinding((ConstraintLayout) rootView, binding_emptyView,
          refreshLayout, recyclerView, toolBar);
    }
    // Example: if the refresh layout and the list are both absent, id still holds
    // R.id.browsed_refresh_layout when the block is left. Only that name reaches the message, in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
