/*
 * Binds the gift-tab header layout root to typed references for seven text views, two constraint
 * layouts, a SmartRefreshLayout and a recycler view. Both inflate overloads produce a fresh tree
 * and pass it to bind. bind looks up the eleven children in the order the fields are declared and
 * returns only when every one is found. A miss ends the lookups and throws with the resource name
 * of the first absent id, so the message points at the layout element to check.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_item_info_gift_tab_header: a LinearLayout root holding the views its callers touch.
 */
public final class UserItemInfoGiftTabHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView giftTabReceivedTitleTv;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Typed as the library's SmartRefreshLayout, so the view under refresh_layout must be that class
   * or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout clStateEmpty;

  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final TextView giftTabCountTv;

  @NonNull
  public final TextView giftTabNumberTv;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final RecyclerView recyclerView;

  private UserItemInfoGiftTabHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceive, @NonNull TextView giftTabReceivedTitleTv, @NonNull ConstraintLayout clInfo, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout clStateEmpty, @NonNull TextView btnSwitch, @NonNull TextView giftTabCountTv, @NonNull TextView giftTabNumberTv, @NonNull TextView tvGive, @NonNull TextView tvSeries, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvReceive = tvReceive;
    this.giftTabReceivedTitleTv = giftTabReceivedTitleTv;
    this.clInfo = clInfo;
    this.refreshLayout = refreshLayout;
    this.clStateEmpty = clStateEmpty;
    this.btnSwitch = btnSwitch;
    this.giftTabCountTv = giftTabCountTv;
    this.giftTabNumberTv = giftTabNumberTv;
    this.tvGive = tvGive;
    this.tvSeries = tvSeries;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can set layout params. Attaching is deferred to
    // addView so that bind always gets the header's root, never the parent.
    View root = inflater.inflate(R.layout.user_item_info_gift_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemInfoGiftTabHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id first. On a break the value left in id names the failing
    // child, and the code after the block relies on that.
    missingId: {
      // tvReceive is found through R.id.j6, an id that does not match its field name; the same
      // holds further down for tvGive with R.id.D5.
      id = R.id.j6;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.gift_tab_received_title_tv;
      TextView giftTabReceivedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTabReceivedTitleTv == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.cl_state_empty;
      ConstraintLayout clStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clStateEmpty == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.gift_tab_count_tv;
      TextView giftTabCountTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTabCountTv == null) {
        break missingId;
      }

      id = R.id.gift_tab_number_tv;
      TextView giftTabNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTabNumberTv == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      // recycler_view is searched last. If it is absent, all ten earlier lookups have already run
      // and succeeded, and the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor only stores references; all checks happen before it, and the root cast
      // needs a LinearLayout.
      return new UserItemInfoGiftTabHeaderBinding((LinearLayout) rootView, tvReceive, giftTabReceivedTitleTv, clInfo, refreshLayout, clStateEmpty, btnSwitch, giftTabCountTv, giftTabNumberTv, tvGive, tvSeries, recyclerView);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
