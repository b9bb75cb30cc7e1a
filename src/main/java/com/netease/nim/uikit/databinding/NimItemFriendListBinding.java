/*
 * Binds a friend-list row under a RelativeLayout root: a nested head RelativeLayout, an id
 * TextView, head and gender ImageViews, a LinearLayout and a nickname TextView. inflate creates
 * the row, optionally adds it to parent, and hands it to bind. bind collects the six children by
 * id and builds a binding whose fields never change.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimItemFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvNickname;

  private NimItemFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headLayout, @NonNull TextView idTv, @NonNull ImageView imgHead,
      @NonNull ImageView ivGender, @NonNull LinearLayout ll, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.idTv = idTv;
    this.imgHead = imgHead;
    this.ivGender = ivGender;
    this.ll = ll;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimItemFriendListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first missing view's
    // id. For example, it holds R.id.iv_gender when the head layout, id text and head image were
    // found but the gender icon was not.
    missingId: {
      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row root is not a RelativeLayout.
      return new NimItemFriendListBinding((RelativeLayout) rootView, headLayout, idTv, imgHead,
          ivGender, ll, tvNickname);
    }
    // Turns that numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
