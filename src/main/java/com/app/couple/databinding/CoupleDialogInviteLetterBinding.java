/*
 * Wraps the couple_dialog_invite_letter layout: its LinearLayout root plus fifteen children. These
 * are receiver and sender nick texts and avatars, a gift image and count, a declaration text, a
 * back image, reject and accept texts, a title, and four plain Views. inflate creates the tree and
 * passes it to bind, which must find every child before it builds the object. The first absent id
 * ends binding with a NullPointerException that names it, so every field of a returned instance is
 * non-null.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_invite_letter: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogInviteLetterBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReceiveNick;

  @NonNull
  public final ImageView ivReceiveAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSendAvatar;

  @NonNull
  public final TextView tvSendNick;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final ImageView vBack;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final View vDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRtlFirst;

  @NonNull
  public final View vRtlSecond;

  @NonNull
  public final View vRtlThird;

  /**
   * Private constructor called only by bind, after each of the fifteen views has been found.
   */
  private CoupleDialogInviteLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceiveNick, @NonNull ImageView ivReceiveAvatar, @NonNull ImageView ivGift, @NonNull ImageView ivSendAvatar, @NonNull TextView tvSendNick, @NonNull TextView tvDeclaration, @NonNull TextView tvGiftNum, @NonNull ImageView vBack, @NonNull TextView tvReject, @NonNull TextView tvAccept, @NonNull View vDetail, @NonNull TextView tvTitle, @NonNull View vRtlFirst, @NonNull View vRtlSecond, @NonNull View vRtlThird) {
    this.rootView = rootView;
    this.tvReceiveNick = tvReceiveNick;
    this.ivReceiveAvatar = ivReceiveAvatar;
    this.ivGift = ivGift;
    this.ivSendAvatar = ivSendAvatar;
    this.tvSendNick = tvSendNick;
    this.tvDeclaration = tvDeclaration;
    this.tvGiftNum = tvGiftNum;
    this.vBack = vBack;
    this.tvReject = tvReject;
    this.tvAccept = tvAccept;
    this.vDetail = vDetail;
    this.tvTitle = tvTitle;
    this.vRtlFirst = vRtlFirst;
    this.vRtlSecond = vRtlSecond;
    this.vRtlThird = vRtlThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogInviteLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogInviteLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, so parent only contributes layout params. The addView
    // below is the only attach step and throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.couple_dialog_invite_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogInviteLetterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a break, and because id is set before each
    // search, the error path knows which view was not found.
    missingId: {
      id = R.id.tv_receive_nick;
      TextView tvReceiveNick = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNick == null) {
        break missingId;
      }

      id = R.id.iv_receive_avatar;
      ImageView ivReceiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveAvatar == null) {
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

      id = R.id.tv_declaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.v_back;
      // vBack is typed ImageView, so a view with id v_back of another type makes the generic
      // lookup throw ClassCastException rather than break.
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.v_detail;
      View vDetail = ViewBindings.findChildViewById(rootView, id);
      if (vDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_rtl_first;
      // The three v_rtl lookups accept any View type, so only their absence, not their type, can
      // stop binding.
      View vRtlFirst = ViewBindings.findChildViewById(rootView, id);
      if (vRtlFirst == null) {
        break missingId;
      }

      id = R.id.v_rtl_second;
      View vRtlSecond = ViewBindings.findChildViewById(rootView, id);
      if (vRtlSecond == null) {
        break missingId;
      }

      id = R.id.v_rtl_third;
      View vRtlThird = ViewBindings.findChildViewById(rootView, id);
      if (vRtlThird == null) {
        break missingId;
      }

      // Reached after all fifteen lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CoupleDialogInviteLetterBinding((LinearLayout) rootView, tvReceiveNick, ivReceiveAvatar, ivGift, ivSendAvatar, tvSendNick, tvDeclaration, tvGiftNum, vBack, tvReject, tvAccept, vDetail, tvTitle, vRtlFirst, vRtlSecond, vRtlThird);
    }
    // Example: if tv_accept is absent, id holds R.id.tv_accept at the break, so v_detail and later
    // ids are never searched and the message ends with the full resource name of tv_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
