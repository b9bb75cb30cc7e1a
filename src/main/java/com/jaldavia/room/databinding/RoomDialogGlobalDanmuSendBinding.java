/*
 * Binds room_dialog_global_danmu_send, exposing eight typed children: one EditText, four
 * TextViews, two ImageViews and one LinearLayout. bind checks them in field order and throws on
 * the first absent id. inflate only creates the tree and optionally attaches it before calling
 * bind. All references are final once built.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_global_danmu_send: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogGlobalDanmuSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a TextView. The view with id iv_input_tip must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivInputTip;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvBalanceCount;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final LinearLayout llSend;

  private RoomDialogGlobalDanmuSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView ivInputTip, @NonNull ImageView ivBg, @NonNull TextView tvBalanceCount, @NonNull TextView tvCoinCount, @NonNull EditText etInput, @NonNull TextView tvInputCount, @NonNull LinearLayout llSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInputTip = ivInputTip;
    this.ivBg = ivBg;
    this.tvBalanceCount = tvBalanceCount;
    this.tvCoinCount = tvCoinCount;
    this.etInput = etInput;
    this.tvInputCount = tvInputCount;
    this.llSend = llSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogGlobalDanmuSendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the binding's root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogGlobalDanmuSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_global_danmu_send, parent, false);
    // Runs before bind, so a failed lookup leaves the tree already added to parent when the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogGlobalDanmuSendBinding bind(@NonNull View rootView) {
    int id;
    // The label and the later local String are both named missingId. Labels and variables live in
    // separate Java namespaces, so the names do not clash.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_input_tip;
      TextView ivInputTip = ViewBindings.findChildViewById(rootView, id);
      if (ivInputTip == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_balance_count;
      TextView tvBalanceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceCount == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The cast here is to the narrower EditText, so a plain TextView with id et_input fails this
      // assignment with ClassCastException.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order. At this point only the root cast
      // can still fail.
      return new RoomDialogGlobalDanmuSendBinding((LinearLayout) rootView, ivClose, ivInputTip, ivBg, tvBalanceCount, tvCoinCount, etInput, tvInputCount, llSend);
    }
    // getResourceName can itself throw Resources.NotFoundException if id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
