/*
 * Wraps a ranking page layout with a LinearLayout root and eight required children, exposed as
 * final fields. These are a LinearLayout, three TextViews, a SmartRefreshLayout, a RecyclerView, a
 * RankHeadViewNew and a plain View. The inflate overloads produce the tree and pass it to bind.
 * bind resolves each child by id in order, and only when all are found does it call the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout fragment_ranking_recharge_item: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingRechargeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the bound root after its LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myRankLayout;

  @NonNull
  public final TextView myRankValue;

  @NonNull
  public final TextView myRankNum;

  @NonNull
  public final TextView myRankTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final RankHeadViewNew rankHeadView;

  @NonNull
  public final View emptyView;

  /**
   * Private; bind supplies every argument after confirming each view is present.
   */
  private FragmentRankingRechargeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout myRankLayout, @NonNull TextView myRankValue, @NonNull TextView myRankNum, @NonNull TextView myRankTip, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rankRecyclerView, @NonNull RankHeadViewNew rankHeadView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.myRankLayout = myRankLayout;
    this.myRankValue = myRankValue;
    this.myRankNum = myRankNum;
    this.myRankTip = myRankTip;
    this.refreshLayout = refreshLayout;
    this.rankRecyclerView = rankRecyclerView;
    this.rankHeadView = rankHeadView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root; the manual attach below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from my_rank_layout to empty_view. A null at any step exits with id
    // naming that view, and later views are not searched. For example, if rank_head_view is
    // missing, the lookup of empty_view never runs.
    missingId: {
      id = R.id.my_rank_layout;
      LinearLayout myRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRankLayout == null) {
        break missingId;
      }

      id = R.id.my_rank_value;
      TextView myRankValue = ViewBindings.findChildViewById(rootView, id);
      if (myRankValue == null) {
        break missingId;
      }

      id = R.id.my_rank_num;
      TextView myRankNum = ViewBindings.findChildViewById(rootView, id);
      if (myRankNum == null) {
        break missingId;
      }

      id = R.id.my_rank_tip;
      TextView myRankTip = ViewBindings.findChildViewById(rootView, id);
      if (myRankTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rank_recycler_view;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.rank_head_view;
      // The generic result is cast to RankHeadViewNew on assignment, so a differently typed view
      // with this id throws ClassCastException rather than being reported as missing.
      RankHeadViewNew rankHeadView = ViewBindings.findChildViewById(rootView, id);
      if (rankHeadView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Built only when all eight views exist; the root cast throws if rootView is not a
      // LinearLayout.
      return new FragmentRankingRechargeItemBinding((LinearLayout) rootView, myRankLayout, myRankValue, myRankNum, myRankTip, refreshLayout, rankRecyclerView, rankHeadView, emptyView);
    }
    // Uses the resource name of the first missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
