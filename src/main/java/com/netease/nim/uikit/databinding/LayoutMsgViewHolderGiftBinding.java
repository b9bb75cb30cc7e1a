/*
 * Binds the gift message layout, a RelativeLayout root with five required children: an avatar
 * image, three text views and a LinearLayout container. inflate builds the tree from
 * R.layout.layout_msg_view_holder_gift and gives its root to bind, which looks up the children by
 * ID in a fixed order and returns them in one immutable holder. No field is taken from the root
 * itself, so each of the five can trigger the missing-view exception.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class LayoutMsgViewHolderGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNumber;

  @NonNull
  public final TextView giftTipText;

  @NonNull
  public final LinearLayout layoutContainer;

  private LayoutMsgViewHolderGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView giftName, @NonNull TextView giftNumber,
      @NonNull TextView giftTipText, @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftName = giftName;
    this.giftNumber = giftNumber;
    this.giftTipText = giftTipText;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgViewHolderGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgViewHolderGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach is done by addView so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_msg_view_holder_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgViewHolderGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break as soon as one lookup returns null, and id then still
    // holds that lookup's ID. So if gift_number is absent, the message names gift_number, and
    // later IDs such as gift_tip_text are never checked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_number;
      TextView giftNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftNumber == null) {
        break missingId;
      }

      id = R.id.gift_tip_text;
      TextView giftTipText = ViewBindings.findChildViewById(rootView, id);
      if (giftTipText == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root is cast, so it must be a RelativeLayout.
      return new LayoutMsgViewHolderGiftBinding((RelativeLayout) rootView, avatar, giftName,
          giftNumber, giftTipText, layoutContainer);
    }
    // getResourceName maps the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
