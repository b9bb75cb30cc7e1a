/*
 * Wraps the nim_message_item_game_pack layout, whose root is a FrameLayout, and exposes two
 * TextViews found beneath it. Both inflate overloads end in bind, which returns an instance only
 * when both ids resolve and otherwise throws naming the missing one.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemGamePackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatTvContent;

  @NonNull
  public final TextView receiveTvPack;

  private NimMessageItemGamePackBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatTvContent, @NonNull TextView receiveTvPack) {
    this.rootView = rootView;
    this.chatTvContent = chatTvContent;
    this.receiveTvPack = receiveTvPack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemGamePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemGamePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the FrameLayout root. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_message_item_game_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemGamePackBinding bind(@NonNull View rootView) {
    int id;
    // chatTvContent is searched first, so when both ids are absent only chatTvContent is reported.
    missingId: {
      id = R.id.chatTvContent;
      TextView chatTvContent = ViewBindings.findChildViewById(rootView, id);
      if (chatTvContent == null) {
        break missingId;
      }

      id = R.id.receiveTvPack;
      TextView receiveTvPack = ViewBindings.findChildViewById(rootView, id);
      if (receiveTvPack == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new NimMessageItemGamePackBinding((FrameLayout) rootView, chatTvContent,
          receiveTvPack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
