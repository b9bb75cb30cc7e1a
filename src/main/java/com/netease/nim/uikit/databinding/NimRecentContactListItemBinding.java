/*
 * Binds the recent-contact list item layout to typed references for its seventeen named child
 * views. Callers either use inflate, which then calls bind, or pass an already inflated root
 * straight to bind. bind looks up every child by id in a fixed order. It builds the binding only
 * when all are found; otherwise it throws, naming the first id it could not find. The resulting
 * object keeps no other state: getRoot and the public final fields only hand back the views
 * captured at construction.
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
import com.netease.nim.uikit.common.ui.drop.DropFake;

public final class NimRecentContactListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root view to that type before constructing;
   * getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child found under its matching id in bind. None is null once
   * built, because bind throws instead of constructing when any lookup returns null.
   */
  @NonNull
  public final TextView chatTvCpLevel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final ImageView imgMsgStatus;

  @NonNull
  public final ImageView ivBackerMark;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View notHintTipsV;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMsgFromNick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineState;

  @NonNull
  public final TextView tvUnreadNumberTip;

  @NonNull
  public final ImageView unreadNumberExplosion;

  @NonNull
  public final DropFake unreadNumberTip;

  /**
   * Private, so bind is the only path that creates a binding; it only stores the views it is
   * given, one per field.
   */
  private NimRecentContactListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTvCpLevel, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout headLayout, @NonNull ShapeableImageView imgHead,
      @NonNull ImageView imgMsgStatus, @NonNull ImageView ivBackerMark,
      @NonNull ImageView ivGender, @NonNull LinearLayout ll, @NonNull View notHintTipsV,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvMsgFromNick,
      @NonNull TextView tvNickname, @NonNull TextView tvOnlineState,
      @NonNull TextView tvUnreadNumberTip, @NonNull ImageView unreadNumberExplosion,
      @NonNull DropFake unreadNumberTip) {
    this.rootView = rootView;
    this.chatTvCpLevel = chatTvCpLevel;
    this.contentLayout = contentLayout;
    this.headLayout = headLayout;
    this.imgHead = imgHead;
    this.imgMsgStatus = imgMsgStatus;
    this.ivBackerMark = ivBackerMark;
    this.ivGender = ivGender;
    this.ll = ll;
    this.notHintTipsV = notHintTipsV;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvMsgFromNick = tvMsgFromNick;
    this.tvNickname = tvNickname;
    this.tvOnlineState = tvOnlineState;
    this.tvUnreadNumberTip = tvUnreadNumberTip;
    this.unreadNumberExplosion = unreadNumberExplosion;
    this.unreadNumberTip = unreadNumberTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add it to a view tree itself.
   */
  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards, so the binding wraps the item view itself rather
   * than the parent that LayoutInflater returns when it attaches. A given parent still supplies
   * layout params for the root. attachToParent true needs a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every listed id; the cast in the final step throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static NimRecentContactListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported. For example, if both tv_message and tv_nickname were absent, the message would
    // name tv_message because it is looked up first.
    missingId: {
      id = R.id.chatTvCpLevel;
      TextView chatTvCpLevel = ViewBindings.findChildViewById(rootView, id);
      if (chatTvCpLevel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_msg_status;
      ImageView imgMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgStatus == null) {
        break missingId;
      }

      id = R.id.ivBackerMark;
      ImageView ivBackerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivBackerMark == null) {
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

      id = R.id.notHintTipsV;
      View notHintTipsV = ViewBindings.findChildViewById(rootView, id);
      if (notHintTipsV == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_msg_from_nick;
      TextView tvMsgFromNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgFromNick == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      id = R.id.tv_unread_number_tip;
      TextView tvUnreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNumberTip == null) {
        break missingId;
      }

      id = R.id.unread_number_explosion;
      ImageView unreadNumberExplosion = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberExplosion == null) {
        break missingId;
      }

      id = R.id.unread_number_tip;
      DropFake unreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new NimRecentContactListItemBinding((RelativeLayout) rootView, chatTvCpLevel,
          contentLayout, headLayout, imgHead, imgMsgStatus, ivBackerMark, ivGender, ll,
          notHintTipsV, tvDateTime, tvMessage, tvMsgFromNick, tvNickname, tvOnlineState,
          tvUnreadNumberTip, unreadNumberExplosion, unreadNumberTip);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
