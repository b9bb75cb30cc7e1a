/*
 * Ties layout room_activity_muting to typed references: an empty view, a content layout, a title
 * bar, a SmartRefreshLayout and a RecyclerView. inflate creates the tree and calls bind, which
 * finds the five children in order, then builds the binding. If any child is absent, bind throws
 * instead and names the first missing id.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout room_activity_muting: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityMutingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under empty_view is accepted and callers get only View
   * methods.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reachable only through bind, which has already confirmed every argument is present.
   */
  private RoomActivityMutingBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull LinearLayout contentLayout, @NonNull TitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityMutingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_ attributes stay unresolved until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityMutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.room_activity_muting, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityMutingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it still holds the missing view's id when the block is left
    // early.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // SmartRefreshLayout is a third-party widget; the layout must declare that class, or a
      // subclass, under refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the cast requires a LinearLayout root.
      return new RoomActivityMutingBinding((LinearLayout) rootView, emptyView, contentLayout, titleBar, refreshLayout, recyclerView);
    }
    // Gives the exception the resource name of the first missing view, for example empty_view if
    // the layout lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
