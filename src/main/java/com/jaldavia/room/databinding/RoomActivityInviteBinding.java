/*
 * Binds the views of one inflated layout (a list, a refresh layout, an image, a container, a title
 * bar and a hint text) to final fields, so callers need no repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which can also be called on a tree that
 * already exists. bind resolves each child by id and calls the private constructor only after
 * every lookup has succeeded.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RoomActivityInviteBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView inviteList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView hintText;

  private RoomActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull ListView inviteList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView image,
      @NonNull RelativeLayout container, @NonNull TitleBar titleBar, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.inviteList = inviteList;
    this.refreshLayout = refreshLayout;
    this.image = image;
    this.container = container;
    this.titleBar = titleBar;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params while attaching is done below, so the view returned
    // here is the layout root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityInviteBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported after the block.
    int id;
    // Each lookup stores its id before searching, so an early exit keeps the id that failed. If
    // the list is found but the refresh layout is not, id holds the refresh layout's id and the
    // four later children are never searched.
    missingId: {
      id = R.id.qh;
      ListView inviteList = ViewBindings.findChildViewById(rootView, id);
      if (inviteList == null) {
        break missingId;
      }

      id = R.id.rh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Kh;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Ai;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Wi;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.hj;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new RoomActivityInviteBinding((LinearLayout) rootView, inviteList, refreshLayout,
          image, container, titleBar, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
