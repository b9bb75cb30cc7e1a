/*
 * Gives typed access to the medal-earned message item layout, whose RoundFrameLayout root is
 * exposed both as getRoot and as flMedal. The children are a MedalImageView, a top background
 * image, an inner RoundFrameLayout and two TextViews. Both inflate paths pass the root to bind.
 * bind checks the children in a fixed order: medal, top background, inner frame, message, then
 * view-medal text. It throws a NullPointerException naming the first one it cannot find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.medal.widget.MedalImageView;
import com.flyco.roundview.RoundFrameLayout;
import com.netease.nim.uikit.R;

public final class NimMessageItemMedalGetBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * flMedal is the root view itself, cast in bind, and not a child found by id.
   */
  @NonNull
  public final RoundFrameLayout flMedal;

  @NonNull
  public final MedalImageView ivMedal;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Unlike flMedal, this RoundFrameLayout is a child found by the rfl_bg_view id, so it is a
   * separate view nested under the root.
   */
  @NonNull
  public final RoundFrameLayout rflBgView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvViewMedal;

  private NimMessageItemMedalGetBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout flMedal, @NonNull MedalImageView ivMedal,
      @NonNull ImageView ivTopBg, @NonNull RoundFrameLayout rflBgView, @NonNull TextView tvMsg,
      @NonNull TextView tvViewMedal) {
    this.rootView = rootView;
    this.flMedal = flMedal;
    this.ivMedal = ivMedal;
    this.ivTopBg = ivTopBg;
    this.rflBgView = rflBgView;
    this.tvMsg = tvMsg;
    this.tvViewMedal = tvViewMedal;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemMedalGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemMedalGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request; passing true with a null
    // parent makes the addView call throw.
    View root = inflater.inflate(R.layout.nim_message_item_medal_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemMedalGetBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // A root that is not a RoundFrameLayout throws ClassCastException here, before id is first
      // assigned.
      RoundFrameLayout flMedal = (RoundFrameLayout) rootView;

      // Each lookup sets id first, so the error path below knows which child failed.
      id = R.id.iv_medal;
      MedalImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rfl_bg_view;
      RoundFrameLayout rflBgView = ViewBindings.findChildViewById(rootView, id);
      if (rflBgView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_view_medal;
      TextView tvViewMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMedal == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field passed to the constructor is non-null.
      return new NimMessageItemMedalGetBinding((RoundFrameLayout) rootView, flMedal, ivMedal,
          ivTopBg, rflBgView, tvMsg, tvViewMedal);
    }
    // getResourceName reports the id as its package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
