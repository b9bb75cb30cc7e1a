/*
 * Gives typed access to the new-gift message item layout: a ConstraintLayout root with a gift
 * image and a description text. The inflate overloads create the root and pass it to bind. bind
 * finds iv_gift and then tv_desc by id, and stops at the first one missing with a
 * NullPointerException naming it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemNewGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivGift and tvDesc are children found by id; neither is the root itself.
   */
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDesc;

  private NimMessageItemNewGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_new_gift, parent, false);
    // parent must be non-null whenever attachToParent is true, because it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemNewGiftBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // iv_gift is checked before tv_desc, so a layout lacking both reports iv_gift.
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here, after both lookups have passed.
      return new NimMessageItemNewGiftBinding((ConstraintLayout) rootView, ivGift, tvDesc);
    }
    // This line runs only after a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
