/*
 * Wraps the inflated couple_dialog_invite_submit layout and exposes 26 of its descendant views as
 * final fields, so callers need no lookups of their own. Both inflate methods end in bind, and
 * bind can also be handed a root inflated elsewhere. bind looks each ID up in a fixed order and
 * builds the object only when every lookup succeeds, so a constructed binding never holds a null
 * view. The root must be a LinearLayout, because bind casts it just before construction.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_invite_submit: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogInviteSubmitBinding implements ViewBinding {
  /**
   * The exact View that bind received, reachable only through getRoot; every public field was
   * found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, and only bind calls
   * that constructor, after its null checks, so reading these fields never needs a null check.
   */
  @NonNull
  public final EditText etDeclaration;

  @NonNull
  public final ImageView vDetail;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView tvInputHint;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView vCancelInvite;

  /**
   * vDirectionStart, vDirectionEnd, vInviteDirection and pendingBg are typed only as View, so any
   * widget under those IDs binds, but widget-specific calls need a cast.
   */
  @NonNull
  public final View vDirectionStart;

  @NonNull
  public final View vDirectionEnd;

  @NonNull
  public final View vInviteDirection;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSendAvatar;

  @NonNull
  public final TextView tvSendNick;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGoldPrice;

  @NonNull
  public final ImageView ivReceiveAvatar;

  @NonNull
  public final TextView tvReceiveNick;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvRelationLabel;

  @NonNull
  public final TextView tvRelationTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView tvInviteTip;

  @NonNull
  public final TextView tvPendingTip;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final View pendingBg;

  private CoupleDialogInviteSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDeclaration,
      @NonNull ImageView vDetail,
      @NonNull ImageView vBack,
      @NonNull LinearLayout llSubmit,
      @NonNull TextView tvInputHint,
      @NonNull TextView tvInputCount,
      @NonNull TextView vCancelInvite,
      @NonNull View vDirectionStart,
      @NonNull View vDirectionEnd,
      @NonNull View vInviteDirection,
      @NonNull ImageView ivGift,
      @NonNull ImageView ivSendAvatar,
      @NonNull TextView tvSendNick,
      @NonNull TextView tvGiftNum,
      @NonNull TextView tvGoldPrice,
      @NonNull ImageView ivReceiveAvatar,
      @NonNull TextView tvReceiveNick,
      @NonNull TextView tvDeclaration,
      @NonNull TextView tvRelationLabel,
      @NonNull TextView tvRelationTitle,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout inputLayout,
      @NonNull TextView tvInviteTip,
      @NonNull TextView tvPendingTip,
      @NonNull LinearLayout pendingLayout,
      @NonNull View pendingBg) {
    // Assignment order has no effect because nothing reads the final fields before the constructor
    // returns, so setting rootView last changes nothing.
    this.etDeclaration = etDeclaration;
    this.vDetail = vDetail;
    this.vBack = vBack;
    this.llSubmit = llSubmit;
    this.tvInputHint = tvInputHint;
    this.tvInputCount = tvInputCount;
    this.vCancelInvite = vCancelInvite;
    this.vDirectionStart = vDirectionStart;
    this.vDirectionEnd = vDirectionEnd;
    this.vInviteDirection = vInviteDirection;
    this.ivGift = ivGift;
    this.ivSendAvatar = ivSendAvatar;
    this.tvSendNick = tvSendNick;
    this.tvGiftNum = tvGiftNum;
    this.tvGoldPrice = tvGoldPrice;
    this.ivReceiveAvatar = ivReceiveAvatar;
    this.tvReceiveNick = tvReceiveNick;
    this.tvDeclaration = tvDeclaration;
    this.tvRelationLabel = tvRelationLabel;
    this.tvRelationTitle = tvRelationTitle;
    this.tvTitle = tvTitle;
    this.inputLayout = inputLayout;
    this.tvInviteTip = tvInviteTip;
    this.tvPendingTip = tvPendingTip;
    this.pendingLayout = pendingLayout;
    this.pendingBg = pendingBg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, so
   * the root's XML size and margin attributes are dropped.
   */
  @NonNull
  public static CoupleDialogInviteSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from the parent's type,
   * while the false flag keeps the root detached. If attachToParent is true, parent must be
   * non-null, because addView below is called on it.
   */
  @NonNull
  public static CoupleDialogInviteSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_dialog_invite_submit, parent, false);
    // Attaching by hand keeps root as the layout's own LinearLayout. inflate(..., true) would
    // return the parent instead, and bind would then search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogInviteSubmitBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both et_declaration
      // and v_back were absent, only et_declaration would be reported.
      id = R.id.et_declaration;
      // findChildViewById searches the descendants of rootView and returns null when none matches.
      // Its result is cast to the variable's type, so a view of the wrong type throws
      // ClassCastException here rather than taking the null path.
      EditText etDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (etDeclaration == null) {
        break missingId;
      }

      id = R.id.v_detail;
      ImageView vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.v_back;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.v_cancel_invite;
      TextView vCancelInvite = ViewBindings.findChildViewById(rootView, id);
      if (vCancelInvite == null) {
        break missingId;
      }

      id = R.id.v_direction_start;
      View vDirectionStart = ViewBindings.findChildViewById(rootView, id);
      if (vDirectionStart == null) {
        break missingId;
      }

      id = R.id.v_direction_end;
      View vDirectionEnd = ViewBindings.findChildViewById(rootView, id);
      if (vDirectionEnd == null) {
        break missingId;
      }

      id = R.id.v_invite_direction;
      View vInviteDirection = ViewBindings.findChildViewById(rootView, id);
      if (vInviteDirection == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_send_avatar;
      ImageView ivSendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAvatar == null) {
        break missingId;
      }

      id = R.id.tv_send_nick;
      TextView tvSendNick = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNick == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gold_price;
      TextView tvGoldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldPrice == null) {
        break missingId;
      }

      id = R.id.iv_receive_avatar;
      ImageView ivReceiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveAvatar == null) {
        break missingId;
      }

      id = R.id.tv_receive_nick;
      TextView tvReceiveNick = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNick == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_relation_label;
      TextView tvRelationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationLabel == null) {
        break missingId;
      }

      id = R.id.tv_relation_title;
      TextView tvRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_invite_tip;
      TextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTip == null) {
        break missingId;
      }

      id = R.id.tv_pending_tip;
      TextView tvPendingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTip == null) {
        break missingId;
      }

      id = R.id.pending_layout;
      LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pending_bg;
      View pendingBg = ViewBindings.findChildViewById(rootView, id);
      if (pendingBg == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout, even though every child was found.
      return new CoupleDialogInviteSubmitBinding((LinearLayout) rootView, etDeclaration, vDetail, vBack, llSubmit, tvInputHint, tvInputCount, vCancelInvite, vDirectionStart, vDirectionEnd, vInviteDirection, ivGift, ivSendAvatar, tvSendNick, tvGiftNum, tvGoldPrice, ivReceiveAvatar, tvReceiveNick, tvDeclaration, tvRelationLabel, tvRelationTitle, tvTitle, inputLayout, tvInviteTip, tvPendingTip, pendingLayout, pendingBg);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, for example one
    // ending in id/tv_pending_tip when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a partly filled instance never exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
