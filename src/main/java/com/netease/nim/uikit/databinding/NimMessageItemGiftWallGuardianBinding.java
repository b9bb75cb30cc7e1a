/*
 * Wraps the nim_message_item_gift_wall_guardian layout, whose root is a RelativeLayout, and holds
 * ten descendant views: five ImageView, one ShapeableImageView, one LinearLayout and three
 * TextView. Callers get an instance from inflate or bind. bind resolves every id in declaration
 * order and calls the private constructor only when all ten are found, so each field is non-null
 * once the object exists. If any id is missing, bind throws with that id's resource name instead
 * of returning.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.nim.uikit.R;

public final class NimMessageItemGiftWallGuardianBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowSend;

  /**
   * Typed as ShapeableImageView from the Material Components library. The assignment in bind casts
   * the lookup result to that class, so the layout must declare it or a subclass at iv_avatar.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private NimMessageItemGiftWallGuardianBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowSend, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivCoin, @NonNull ImageView ivGift, @NonNull ImageView ivTag,
      @NonNull LinearLayout llCoin, @NonNull TextView tvCoin, @NonNull TextView tvGiftName,
      @NonNull TextView tvMsg, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivArrowSend = ivArrowSend;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivGift = ivGift;
    this.ivTag = ivTag;
    this.llCoin = llCoin;
    this.tvCoin = tvCoin;
    this.tvGiftName = tvGiftName;
    this.tvMsg = tvMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemGiftWallGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the view is
    // added to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemGiftWallGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned rather than parent. The
    // manual addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_gift_wall_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemGiftWallGuardianBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it names the first missing view. For example, if
    // only ll_coin is absent, the five image lookups pass, id stops at R.id.ll_coin, and that name
    // is reported.
    int id;
    missingId: {
      id = R.id.iv_arrow_send;
      ImageView ivArrowSend = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      // tv_coin is searched after ll_coin. A layout missing both reports ll_coin, and tv_coin's
      // absence shows up only once ll_coin exists.
      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens after all ten lookups, so a non-RelativeLayout root with every id
      // present fails with ClassCastException.
      return new NimMessageItemGiftWallGuardianBinding((RelativeLayout) rootView, ivArrowSend,
          ivAvatar, ivCoin, ivGift, ivTag, llCoin, tvCoin, tvGiftName, tvMsg, tvUserName);
    }
    // Builds the message from the id's resource name in package:type/entry form. The thrown type
    // is NullPointerException, which callers handling a bad layout must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
