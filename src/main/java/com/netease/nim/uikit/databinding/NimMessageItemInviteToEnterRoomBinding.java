/*
 * Gives typed access to the first invite-to-enter-room message item layout: a LinearLayout root,
 * also exposed as llBg, a Button, a RoundedImageView for the user icon and a title TextView. Each
 * inflate call ends in bind, which looks up the button, the icon and then the title by id. bind
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;

public final class NimMessageItemInviteToEnterRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buJoin;

  /**
   * The field type comes from the roundedimageview library; the view with iv_user_icon in the
   * layout must be that class for the returned reference to be usable.
   */
  @NonNull
  public final RoundedImageView ivUserIcon;

  /**
   * llBg and rootView refer to the same LinearLayout; bind takes it from the root rather than from
   * a child id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvTitle;

  private NimMessageItemInviteToEnterRoomBinding(@NonNull LinearLayout rootView,
      @NonNull Button buJoin, @NonNull RoundedImageView ivUserIcon, @NonNull LinearLayout llBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buJoin = buJoin;
    this.ivUserIcon = ivUserIcon;
    this.llBg = llBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_invite_to_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemInviteToEnterRoomBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The order is bu_join, iv_user_icon, then tv_title; only the first missing one is reported.
      id = R.id.bu_join;
      Button buJoin = ViewBindings.findChildViewById(rootView, id);
      if (buJoin == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // The root cast sits between two lookups but sets no id, so a wrong root type throws
      // ClassCastException, not the missing-view error.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimMessageItemInviteToEnterRoomBinding((LinearLayout) rootView, buJoin, ivUserIcon,
          llBg, tvTitle);
    }
    // This line runs only after a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
