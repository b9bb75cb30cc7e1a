/*
 * Gives typed access to the second invite-to-enter-room message item layout: a RelativeLayout
 * root, also exposed as itemContainerV, plus three ImageViews and two TextViews. inflate creates
 * the root and passes it to bind. bind resolves the children one by one in a fixed order: bottom
 * background, avatar, top background, room name, then top content. The first missing child aborts
 * binding with a NullPointerException that carries its resource name.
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

public final class NimMessageItemInviteToEnterRoom2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * itemContainerV is the root RelativeLayout itself; bind assigns it without a lookup, so it
   * always equals getRoot().
   */
  @NonNull
  public final RelativeLayout itemContainerV;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivInviteAvatar;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTopContent;

  private NimMessageItemInviteToEnterRoom2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainerV, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivInviteAvatar, @NonNull ImageView ivTopBg, @NonNull TextView tvRoomName,
      @NonNull TextView tvTopContent) {
    this.rootView = rootView;
    this.itemContainerV = itemContainerV;
    this.ivBottomBg = ivBottomBg;
    this.ivInviteAvatar = ivInviteAvatar;
    this.ivTopBg = ivTopBg;
    this.tvRoomName = tvRoomName;
    this.tvTopContent = tvTopContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.nim_message_item_invite_to_enter_room2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoom2Binding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is cast before any id is set, so a wrong root type fails with ClassCastException
      // and never reaches the resource-name path.
      RelativeLayout itemContainerV = (RelativeLayout) rootView;

      // Lookups run in field order; for example, if ivInviteAvatar and tvRoomName are both
      // missing, the break after ivInviteAvatar stops the search, and only that name appears in
      // the error.
      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivInviteAvatar;
      ImageView ivInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteAvatar == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvTopContent;
      TextView tvTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopContent == null) {
        break missingId;
      }

      // The constructor is reached only when all five children were found, which keeps every
      // @NonNull field non-null.
      return new NimMessageItemInviteToEnterRoom2Binding((RelativeLayout) rootView, itemContainerV,
          ivBottomBg, ivInviteAvatar, ivTopBg, tvRoomName, tvTopContent);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
