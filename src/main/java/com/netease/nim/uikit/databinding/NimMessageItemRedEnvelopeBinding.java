/*
 * Binds the red envelope message item layout: inflate builds the tree from the layout resource,
 * and bind looks up a status text view and a status image view beneath a RelativeLayout root and
 * keeps them with it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redStatusDescTv;

  @NonNull
  public final ImageView redStatusIv;

  private NimMessageItemRedEnvelopeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView redStatusDescTv, @NonNull ImageView redStatusIv) {
    this.rootView = rootView;
    this.redStatusDescTv = redStatusDescTv;
    this.redStatusIv = redStatusIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the root is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.nim_message_item_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemRedEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one. If redStatusDescTv is
    // missing, the block exits before redStatusIv is searched, so only the first absent view is
    // ever reported.
    missingId: {
      id = R.id.redStatusDescTv;
      TextView redStatusDescTv = ViewBindings.findChildViewById(rootView, id);
      if (redStatusDescTv == null) {
        break missingId;
      }

      id = R.id.redStatusIv;
      ImageView redStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (redStatusIv == null) {
        break missingId;
      }

      return new NimMessageItemRedEnvelopeBinding((RelativeLayout) rootView, redStatusDescTv,
          redStatusIv);
    }
    // The resource name comes from the id left by the failed step, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
