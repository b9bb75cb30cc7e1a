/*
 * Maps the nim_message_fragment layout, whose root is an ImKeyBoard, to typed references: two hint
 * views and a RelativeLayout container, a MsgBkImageView background, a FrameLayout list container,
 * the message RecyclerView and a permission TextView. inflate builds the view tree and hands it to
 * bind, which also works on a tree inflated elsewhere. bind checks the seven child IDs in
 * declaration order and throws a NullPointerException naming the first absent one. A layout edit
 * that drops or renames an ID therefore fails when bind runs, not later when the missing view is
 * first used.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.ImKeyBoard;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.helper.MsgBkImageView;

public final class NimMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ImKeyBoard rootView;

  @NonNull
  public final TextView familyChannelCloseHintTv;

  @NonNull
  public final ImageView familyRedEnvelopeCloseIv;

  @NonNull
  public final RelativeLayout familyRedEnvelopeContainerHintV;

  /**
   * Same object as rootView, because bind casts the root for both fields, so this field and
   * getRoot() return one ImKeyBoard.
   */
  @NonNull
  public final ImKeyBoard imKeyBoard;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final TextView tvNimPermission;

  private NimMessageFragmentBinding(@NonNull ImKeyBoard rootView,
      @NonNull TextView familyChannelCloseHintTv, @NonNull ImageView familyRedEnvelopeCloseIv,
      @NonNull RelativeLayout familyRedEnvelopeContainerHintV, @NonNull ImKeyBoard imKeyBoard,
      @NonNull MsgBkImageView messageActivityBackground,
      @NonNull FrameLayout messageActivityListViewContainer,
      @NonNull RecyclerView messageListView, @NonNull TextView tvNimPermission) {
    this.rootView = rootView;
    this.familyChannelCloseHintTv = familyChannelCloseHintTv;
    this.familyRedEnvelopeCloseIv = familyRedEnvelopeCloseIv;
    this.familyRedEnvelopeContainerHintV = familyRedEnvelopeContainerHintV;
    this.imKeyBoard = imKeyBoard;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.tvNimPermission = tvNimPermission;
  }

  @Override
  @NonNull
  public ImKeyBoard getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached so that attaching stays under the attachToParent
    // flag below.
    View root = inflater.inflate(R.layout.nim_message_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it is the first missing ID, which
    // getResourceName turns into the exception text.
    int id;
    missingId: {
      id = R.id.familyChannelCloseHintTv;
      TextView familyChannelCloseHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (familyChannelCloseHintTv == null) {
        break missingId;
      }

      id = R.id.familyRedEnvelopeCloseIv;
      ImageView familyRedEnvelopeCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (familyRedEnvelopeCloseIv == null) {
        break missingId;
      }

      id = R.id.familyRedEnvelopeContainerHintV;
      RelativeLayout familyRedEnvelopeContainerHintV =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (familyRedEnvelopeContainerHintV == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because ViewBindings.findChildViewById
      // looks only among the root's descendants. A root that is not an ImKeyBoard throws
      // ClassCastException here. This step leaves id unchanged.
      ImKeyBoard imKeyBoard = (ImKeyBoard) rootView;

      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground =
          (MsgBkImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      // If only tvNimPermission is missing, every earlier lookup succeeds and id ends as
      // R.id.tvNimPermission. The exception then reads "Missing required view with ID: " followed
      // by that resource's full name.
      id = R.id.messageListView;
      RecyclerView messageListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.tvNimPermission;
      TextView tvNimPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNimPermission == null) {
        break missingId;
      }

      return new NimMessageFragmentBinding((ImKeyBoard) rootView, familyChannelCloseHintTv,
          familyRedEnvelopeCloseIv, familyRedEnvelopeContainerHintV, imKeyBoard,
          messageActivityBackground, messageActivityListViewContainer, messageListView,
          tvNimPermission);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of the ID, so
    // the message shows exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
