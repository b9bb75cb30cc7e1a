/*
 * Wraps a room ranking layout with a LinearLayout root and eight children exposed as final fields.
 * These are a SwipeRefreshLayout, a RecyclerView, a LinearLayout, an ImageView and four TextViews.
 * Callers inflate the layout or pass an existing tree to bind. bind checks each child in order and
 * builds the binding only when none is missing; otherwise it throws naming the first absent id.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;

/**
 * Binds layout fragment_ranking_room_item: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingRoomItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind stores its argument here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutMyRank;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRank;

  /**
   * Private; bind calls it only after every child lookup has returned a view.
   */
  private FragmentRankingRoomItemBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutMyRank, @NonNull ImageView ivAvatar, @NonNull TextView tvTotal, @NonNull TextView tvTitle, @NonNull TextView tvDistance, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.layoutMyRank = layoutMyRank;
    this.ivAvatar = ivAvatar;
    this.tvTotal = tvTotal;
    this.tvTitle = tvTitle;
    this.tvDistance = tvDistance;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the layout root. Attaching is done afterwards
    // with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight lookups runs in order from refresh_layout to tv_rank, and the first null
    // breaks out. If iv_avatar is missing, the four TextViews after it are never looked up and id
    // reports iv_avatar.
    missingId: {
      id = R.id.refresh_layout;
      // The generic return is cast to SwipeRefreshLayout on assignment. A view with this id of
      // another class throws ClassCastException instead of taking the missing-view path.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      LinearLayout layoutMyRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Built only with all eight views found; the root cast throws if rootView is not a
      // LinearLayout.
      return new FragmentRankingRoomItemBinding((LinearLayout) rootView, refreshLayout, recyclerView, layoutMyRank, ivAvatar, tvTotal, tvTitle, tvDistance, tvRank);
    }
    // Converts the failing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
