/*
 * Binds a task award dialog whose LinearLayout root holds eight required children: five TextViews,
 * two ImageViews and one FrameLayout. The public methods form one chain, from inflate through an
 * optional attach to bind and on to the private constructor. bind is also the entry point for a
 * root inflated elsewhere. An instance carries no state beyond the nine references set once at
 * construction.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_task_award: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogTaskAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnConfirm and btnClose are typed TextView, so any TextView subclass with those ids satisfies
   * bind.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinHint;

  @NonNull
  public final TextView freebieHint;

  /**
   * freebieFrame and ivFreebie are bound independently; bind does not require ivFreebie to sit
   * inside freebieFrame.
   */
  @NonNull
  public final FrameLayout freebieFrame;

  @NonNull
  public final ImageView ivFreebie;

  private UserDialogTaskAwardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView btnClose, @NonNull TextView tvAward, @NonNull ImageView coinIcon, @NonNull TextView coinHint, @NonNull TextView freebieHint, @NonNull FrameLayout freebieFrame, @NonNull ImageView ivFreebie) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
    this.tvAward = tvAward;
    this.coinIcon = coinIcon;
    this.coinHint = coinHint;
    this.freebieHint = freebieHint;
    this.freebieFrame = freebieFrame;
    this.ivFreebie = ivFreebie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogTaskAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets it shape the root's layout params while the
    // returned view stays the layout root, which bind expects.
    View root = inflater.inflate(R.layout.user_dialog_task_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogTaskAwardBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in field order; each null jumps straight to the throw, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_hint;
      TextView coinHint = ViewBindings.findChildViewById(rootView, id);
      if (coinHint == null) {
        break missingId;
      }

      id = R.id.freebie_hint;
      TextView freebieHint = ViewBindings.findChildViewById(rootView, id);
      if (freebieHint == null) {
        break missingId;
      }

      id = R.id.freebie_frame;
      FrameLayout freebieFrame = ViewBindings.findChildViewById(rootView, id);
      if (freebieFrame == null) {
        break missingId;
      }

      id = R.id.iv_freebie;
      ImageView ivFreebie = ViewBindings.findChildViewById(rootView, id);
      if (ivFreebie == null) {
        break missingId;
      }

      // Only reachable when all eight locals are non-null; the root's class is not checked until
      // this cast.
      return new UserDialogTaskAwardBinding((LinearLayout) rootView, btnConfirm, btnClose, tvAward, coinIcon, coinHint, freebieHint, freebieFrame, ivFreebie);
    }
    // Resources.getResourceName throws Resources.NotFoundException for an id it cannot resolve;
    // here id is always one of the R.id constants just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
