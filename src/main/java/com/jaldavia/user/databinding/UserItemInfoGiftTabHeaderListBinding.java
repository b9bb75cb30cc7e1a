/*
 * Binds the gift-tab list layout root to typed references: a recycler view, count and empty-state
 * text views, arrow and background images, a loading view, a count-state row and a nested binding
 * for an included title layout. Creation always goes through bind, which resolves the nine
 * children in declaration order. The title child is found as a View and wrapped by
 * UserItemInfoGiftTabHeaderTitleBinding.bind before the image lookups run. Any miss throws with
 * the resource name of the first absent id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_item_info_gift_tab_header_list: a LinearLayout root holding the views its callers touch.
 */
public final class UserItemInfoGiftTabHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvWearCount;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * A plain View type, so the lookup accepts any view class under loading_view.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout llCountState;

  /**
   * Holds the nested binding built from the view found under title_layout, not that view itself.
   */
  @NonNull
  public final UserItemInfoGiftTabHeaderTitleBinding titleLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg;

  private UserItemInfoGiftTabHeaderListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView tvEmpty, @NonNull TextView tvWearCount, @NonNull TextView tvTotalCount, @NonNull View loadingView, @NonNull LinearLayout llCountState, @NonNull UserItemInfoGiftTabHeaderTitleBinding titleLayout, @NonNull ImageView ivArrow, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvWearCount = tvWearCount;
    this.tvTotalCount = tvTotalCount;
    this.loadingView = loadingView;
    this.llCountState = llCountState;
    this.titleLayout = titleLayout;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the list's root rather than parent; addView
    // below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.user_item_info_gift_tab_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_wear_count;
      TextView tvWearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWearCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ll_count_state;
      LinearLayout llCountState = ViewBindings.findChildViewById(rootView, id);
      if (llCountState == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Null-checked here, before the nested bind runs, so a missing include is reported as
      // title_layout.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs between the ll_count_state and iv_arrow lookups. If the nested bind throws, that
      // exception escapes, and iv_arrow and iv_bg are never searched.
      UserItemInfoGiftTabHeaderTitleBinding binding_titleLayout = UserItemInfoGiftTabHeaderTitleBinding.bind(titleLayout);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new UserItemInfoGiftTabHeaderListBinding((LinearLayout) rootView, rvList, tvEmpty, tvWearCount, tvTotalCount, loadingView, llCountState, binding_titleLayout, ivArrow, ivBg);
    }
    // For example, with iv_bg absent, id still holds R.id.iv_bg after the break, so the message
    // names iv_bg; the eight earlier lookups and the nested bind have already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
