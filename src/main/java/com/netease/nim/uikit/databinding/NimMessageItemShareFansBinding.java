/*
 * Binds the fan share message item layout: inflate builds the tree and bind finds a join button, a
 * rounded user icon and a title text view beneath a LinearLayout root. The root itself also
 * appears as the llBg field, so the holder exposes it under two names.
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

public final class NimMessageItemShareFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buJoin;

  @NonNull
  public final RoundedImageView ivUserIcon;

  /**
   * The same object that getRoot returns; bind takes it from the root and never looks it up by id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvTitle;

  private NimMessageItemShareFansBinding(@NonNull LinearLayout rootView, @NonNull Button buJoin,
      @NonNull RoundedImageView ivUserIcon, @NonNull LinearLayout llBg,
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
  public static NimMessageItemShareFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemShareFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here, not by the inflater, and only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.nim_message_item_share_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemShareFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // No lookup and no null check, because the root is the background view. id still holds
      // iv_user_icon at this point, but it is set again before the next break, so failures stay
      // correctly named.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NimMessageItemShareFansBinding((LinearLayout) rootView, buJoin, ivUserIcon, llBg,
          tvTitle);
    }
    // Names only the first missing view, because each break leaves the id of the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
