/*
 * Wraps the room_dialog_fragment_pk_wait tree in fourteen typed, final child references: two
 * LinearLayouts, seven TextViews and five ImageViews. inflate creates the tree, and bind fills the
 * references by id lookups that run top to bottom. The first lookup that returns null ends the
 * search and raises an exception, so a returned binding has all fourteen views.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_pk_wait: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentPkWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMatched;

  @NonNull
  public final LinearLayout layoutWait;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFirstButton;

  @NonNull
  public final TextView tvSecondButton;

  @NonNull
  public final ImageView ivRoomCover;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivLeftCover;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivAutoMatch;

  /**
   * Takes the views in the same order bind finds them. Several parameters share a type, so two
   * swapped arguments of the same type would still compile but would put views into the wrong
   * fields.
   */
  private RoomDialogFragmentPkWaitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMatched, @NonNull LinearLayout layoutWait, @NonNull TextView tvTitle, @NonNull TextView tvFirstButton, @NonNull TextView tvSecondButton, @NonNull ImageView ivRoomCover, @NonNull TextView tvRoomTitle, @NonNull TextView tvTip, @NonNull ImageView ivLeftCover, @NonNull ImageView ivRightAvatar, @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle, @NonNull ImageView ivClose, @NonNull ImageView ivAutoMatch) {
    this.rootView = rootView;
    this.layoutMatched = layoutMatched;
    this.layoutWait = layoutWait;
    this.tvTitle = tvTitle;
    this.tvFirstButton = tvFirstButton;
    this.tvSecondButton = tvSecondButton;
    this.ivRoomCover = ivRoomCover;
    this.tvRoomTitle = tvRoomTitle;
    this.tvTip = tvTip;
    this.ivLeftCover = ivLeftCover;
    this.ivRightAvatar = ivRightAvatar;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.ivClose = ivClose;
    this.ivAutoMatch = ivAutoMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root's XML layout params are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the return value equal to the
    // layout root. bind needs that root both as the search root and as the LinearLayout cast
    // target.
    View root = inflater.inflate(R.layout.room_dialog_fragment_pk_wait, parent, false);
    // Attaching happens before bind, so if a child view is missing, the exception is thrown only
    // after the tree is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentPkWaitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before trying it, so on break, id names the failed view. For
    // example, if tv_tip and iv_close are both absent, the block exits at tv_tip and the message
    // names tv_tip.
    missingId: {
      id = R.id.layout_matched;
      LinearLayout layoutMatched = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatched == null) {
        break missingId;
      }

      id = R.id.layout_wait;
      LinearLayout layoutWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutWait == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The assignment casts the found view to the declared type. A view with this id that is not
      // a TextView fails with ClassCastException instead of the missing-view error.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_button;
      TextView tvFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstButton == null) {
        break missingId;
      }

      id = R.id.tv_second_button;
      TextView tvSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondButton == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      ImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.iv_left_cover;
      ImageView ivLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCover == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_auto_match;
      ImageView ivAutoMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoMatch == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout. Any other root type passes every child lookup and
      // then fails with ClassCastException here.
      return new RoomDialogFragmentPkWaitBinding((LinearLayout) rootView, layoutMatched, layoutWait, tvTitle, tvFirstButton, tvSecondButton, ivRoomCover, tvRoomTitle, tvTip, ivLeftCover, ivRightAvatar, tvLeftTitle, tvRightTitle, ivClose, ivAutoMatch);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/tv_tip. An id the resources cannot resolve throws Resources.NotFoundException before
    // the intended exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
