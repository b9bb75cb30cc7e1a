/*
 * Gives typed access to the views of the ranking page layout: a swipe-refresh list, a date header,
 * an empty view and a row with the user's own rank and distance. The inflate methods inflate the
 * layout and then call bind. bind looks up every required child by id and builds the binding only
 * if all of them are found. It fails with a NullPointerException naming the first id it could not
 * find. Callers reach the views through the public fields and attach the tree through getRoot.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew;

/**
 * Binds layout fragment_ranking_room_item_new: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingRoomItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RankHeadViewNew dateView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout layoutMyRank;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankLabel;

  private FragmentRankingRoomItemNewBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull RankHeadViewNew dateView, @NonNull View emptyView, @NonNull LinearLayout layoutMyRank, @NonNull TextView tvDistance, @NonNull TextView tvRank, @NonNull TextView tvRankLabel) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.dateView = dateView;
    this.emptyView = emptyView;
    this.layoutMyRank = layoutMyRank;
    this.tvDistance = tvDistance;
    this.tvRank = tvRank;
    this.tvRankLabel = tvRankLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the layout's top LinearLayout, the view to hand to a container or to setContentView.
    return rootView;
  }

  @NonNull
  public static FragmentRankingRoomItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRoomItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still lets the parent shape the root's layout
    // params. Adding it by hand only when asked means the parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_room_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingRoomItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so breaking out of this block leaves id holding the
    // first view that was not found. Only a full set of views reaches the return.
    missingId: {
      id = R.id.refresh_layout;
      // findChildViewById searches rootView's descendants and returns null when nothing with this
      // id exists.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.date_view;
      RankHeadViewNew dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      LinearLayout layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_label;
      TextView tvRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLabel == null) {
        break missingId;
      }

      // The cast needs the root to be the layout's LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRankingRoomItemNewBinding((LinearLayout) rootView, refreshLayout, recyclerView, dateView, emptyView, layoutMyRank, tvDistance, tvRank, tvRankLabel);
    }
    // getResourceName turns the id into its package:type/name form, so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
