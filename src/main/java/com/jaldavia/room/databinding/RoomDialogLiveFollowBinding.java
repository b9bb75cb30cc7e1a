/*
 * Binds the RelativeLayout root of R.layout.u0 to five required children: a FrameLayout, a
 * CircleImageView, an ImageView and two TextViews. inflate creates the view tree and defers to
 * bind. bind checks ids t3, P5, Q5, Yc and Zc in that order and stops at the first one not found.
 * Otherwise it hands all five views to the private constructor, so every field is set once and
 * never null.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.room.R;

public final class RoomDialogLiveFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  private RoomDialogLiveFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull CircleImageView avatarView,
      @NonNull ImageView badgeView, @NonNull TextView nameText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the value passed to bind as the inflated layout root itself.
    // With attachToRoot true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLiveFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.t3;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.P5;
      // The assignment casts the found view to CircleImageView, so a different widget type under
      // id P5 fails with ClassCastException rather than being treated as missing.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.Q5;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.Yc;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.Zc;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new RoomDialogLiveFollowBinding((RelativeLayout) rootView, avatarFrame, avatarView,
          badgeView, nameText, infoText);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // lacking only Zc passes the four earlier lookups and yields a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
