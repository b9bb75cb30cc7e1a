/*
 * Binds the friend-list fragment layout to typed fields: a FrameLayout root holding three
 * TextViews, an empty-state icon, text and LinearLayout container, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads end in bind. bind looks up each child by id and
 * passes them to the private constructor. Every field is final, so a binding stays tied to the
 * view tree it was built from.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private; holding one keeps references to
 * the root and all eight child views.
 */
public final class NimFragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonTvAll;

  @NonNull
  public final TextView commonTvFans;

  @NonNull
  public final TextView commonTvFriend;

  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final TextView emptyTxtTv;

  @NonNull
  public final LinearLayout emptyViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  private NimFragmentFriendListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commonTvAll, @NonNull TextView commonTvFans,
      @NonNull TextView commonTvFriend, @NonNull ImageView emptyIconIv,
      @NonNull TextView emptyTxtTv, @NonNull LinearLayout emptyViewContainer,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.commonTvAll = commonTvAll;
    this.commonTvFans = commonTvFans;
    this.commonTvFriend = commonTvFriend;
    this.emptyIconIv = emptyIconIv;
    this.emptyTxtTv = emptyTxtTv;
    this.emptyViewContainer = emptyViewContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimFragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static NimFragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, while
    // attaching stays under the flag checked below.
    View root = inflater.inflate(R.layout.nim_fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first id not found under rootView. A view found
   * with the right id but another class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static NimFragmentFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup so that, after a break out of this block, id names
    // exactly the view that was missing.
    missingId: {
      id = R.id.commonTvAll;
      TextView commonTvAll = ViewBindings.findChildViewById(rootView, id);
      if (commonTvAll == null) {
        break missingId;
      }

      id = R.id.commonTvFans;
      TextView commonTvFans = ViewBindings.findChildViewById(rootView, id);
      if (commonTvFans == null) {
        break missingId;
      }

      id = R.id.commonTvFriend;
      TextView commonTvFriend = ViewBindings.findChildViewById(rootView, id);
      if (commonTvFriend == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIconIv == null) {
        break missingId;
      }

      id = R.id.emptyTxtTv;
      TextView emptyTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxtTv == null) {
        break missingId;
      }

      id = R.id.emptyViewContainer;
      LinearLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout or this cast throws ClassCastException.
      return new NimFragmentFriendListBinding((FrameLayout) rootView, commonTvAll, commonTvFans,
          commonTvFriend, emptyIconIv, emptyTxtTv, emptyViewContainer, recyclerView, swipeRefresh);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // RecyclerView is reported by a name ending in id/recycler_view rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
