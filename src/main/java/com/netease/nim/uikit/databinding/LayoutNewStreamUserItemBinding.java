/*
 * Binds the stream user item layout, whose FrameLayout root carries a rounded frame, a circular
 * avatar and four text views. inflate builds the tree from R.layout.layout_new_stream_user_item
 * and passes its root to bind, which looks up the six children by ID and wraps them with the root
 * in one immutable holder. rlContainer is the root itself, so it and getRoot return the same
 * FrameLayout. The first absent child in bind's order stops the lookups and raises an exception
 * naming it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.flyco.roundview.RoundFrameLayout;
import com.netease.nim.uikit.R;

public final class LayoutNewStreamUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundFrameLayout flNew;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Same object as rootView; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTime;

  private LayoutNewStreamUserItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundFrameLayout flNew, @NonNull CircleImageView ivAvatar,
      @NonNull FrameLayout rlContainer, @NonNull TextView tvLiveTime, @NonNull TextView tvName,
      @NonNull TextView tvReceive, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flNew = flNew;
    this.ivAvatar = ivAvatar;
    this.rlContainer = rlContainer;
    this.tvLiveTime = tvLiveTime;
    this.tvName = tvName;
    this.tvReceive = tvReceive;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewStreamUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewStreamUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by addView rather than by the inflater, so bind receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.layout_new_stream_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewStreamUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_new;
      RoundFrameLayout flNew = ViewBindings.findChildViewById(rootView, id);
      if (flNew == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup and no null check, so this cannot take the missing-ID path, and id keeps
      // R.id.iv_avatar until the next assignment; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutNewStreamUserItemBinding((FrameLayout) rootView, flNew, ivAvatar,
          rlContainer, tvLiveTime, tvName, tvReceive, tvTime);
    }
    // Reached only by break. For example, with tv_name absent, id is R.id.tv_name and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
