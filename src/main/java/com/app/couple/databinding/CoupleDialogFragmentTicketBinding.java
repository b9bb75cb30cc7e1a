/*
 * Wraps the couple_dialog_fragment_ticket layout, holding its LinearLayout root and eleven
 * children. These are two avatar images, a gift RecyclerView, TextViews for balance, ticket count,
 * ticket total, recharge and send, and close, minus and plus images. inflate creates the view tree
 * and passes it to bind, which resolves every child before building the object. A child that
 * cannot be found stops binding with a NullPointerException, so any instance a caller holds has
 * all eleven references set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_fragment_ticket: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogFragmentTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPartnerAvatar;

  @NonNull
  public final RecyclerView rvGiftList;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final ImageView ivMyAvatar;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTicketTotal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; bind passes it only views it has already checked, so the final fields are never null.
   */
  private CoupleDialogFragmentTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPartnerAvatar, @NonNull RecyclerView rvGiftList, @NonNull TextView tvGoldBalance, @NonNull ImageView ivMyAvatar, @NonNull TextView tvTicketCount, @NonNull TextView tvTicketTotal, @NonNull ImageView ivClose, @NonNull TextView tvRecharge, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.ivPartnerAvatar = ivPartnerAvatar;
    this.rvGiftList = rvGiftList;
    this.tvGoldBalance = tvGoldBalance;
    this.ivMyAvatar = ivMyAvatar;
    this.tvTicketCount = tvTicketCount;
    this.tvTicketTotal = tvTicketTotal;
    this.ivClose = ivClose;
    this.tvRecharge = tvRecharge;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogFragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogFragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate, so a supplied parent only gives the root matching layout
    // params. addView below attaches when asked and fails with NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.couple_dialog_fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogFragmentTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each assigns id first, so a break carries the id of
    // the first absent view to the error path.
    missingId: {
      id = R.id.iv_partner_avatar;
      ImageView ivPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerAvatar == null) {
        break missingId;
      }

      id = R.id.rv_gift_list;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // RecyclerView causes ClassCastException, not a break.
      RecyclerView rvGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftList == null) {
        break missingId;
      }

      id = R.id.tv_gold_balance;
      TextView tvGoldBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBalance == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      ImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count;
      TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_ticket_total;
      TextView tvTicketTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTotal == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Runs after all eleven lookups pass; the root cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new CoupleDialogFragmentTicketBinding((LinearLayout) rootView, ivPartnerAvatar, rvGiftList, tvGoldBalance, ivMyAvatar, tvTicketCount, tvTicketTotal, ivClose, tvRecharge, ivMinus, ivPlus, tvSend);
    }
    // For example, a tree lacking iv_plus breaks at that step, so tv_send is never looked up and
    // the message carries the full resource name of iv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
