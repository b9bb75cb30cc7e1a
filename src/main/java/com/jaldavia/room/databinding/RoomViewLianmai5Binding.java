/*
 * Holds direct references to the views of the room_view_lianmai5 layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by ID in a fixed order, then either builds the holder or
 * throws naming the first ID it could not find. Every field is final and set once by the private
 * constructor, so a binding always points into one view tree.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.jaldavia.room.widget.RoomCharmView;

/**
 * Binds layout room_view_lianmai5: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewLianmai5Binding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four item views bound from room_lianmai_item1 through room_lianmai_item4; bind builds
   * nothing unless all four are found.
   */
  @NonNull
  public final com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem1;

  @NonNull
  public final com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem2;

  @NonNull
  public final com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem3;

  @NonNull
  public final com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem4;

  @NonNull
  public final View roomOwnerInfoView;

  @NonNull
  public final LinearLayout roomFlLive1V4;

  @NonNull
  public final ImageView roomIvLive1V4Cover;

  @NonNull
  public final RoomCharmView roomCharmView;

  @NonNull
  public final ImageView roomIv1v4Face;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView roomLiveFace1v4Mp4;

  private RoomViewLianmai5Binding(@NonNull LinearLayout rootView, @NonNull com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem1, @NonNull com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem2, @NonNull com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem3, @NonNull com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem4, @NonNull View roomOwnerInfoView, @NonNull LinearLayout roomFlLive1V4, @NonNull ImageView roomIvLive1V4Cover, @NonNull RoomCharmView roomCharmView, @NonNull ImageView roomIv1v4Face, @NonNull com.tencent.qgame.animplayer.AnimView roomLiveFace1v4Mp4) {
    this.rootView = rootView;
    this.roomLianmaiItem1 = roomLianmaiItem1;
    this.roomLianmaiItem2 = roomLianmaiItem2;
    this.roomLianmaiItem3 = roomLianmaiItem3;
    this.roomLianmaiItem4 = roomLianmaiItem4;
    this.roomOwnerInfoView = roomOwnerInfoView;
    this.roomFlLive1V4 = roomFlLive1V4;
    this.roomIvLive1V4Cover = roomIvLive1V4Cover;
    this.roomCharmView = roomCharmView;
    this.roomIv1v4Face = roomIv1v4Face;
    this.roomLiveFace1v4Mp4 = roomLiveFace1v4Mp4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewLianmai5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's XML layout parameters, so the caller's
    // later addView decides how the view is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewLianmai5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout parameters for
    // that parent without adding the view, so root is always the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.room_view_lianmai5, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewLianmai5Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a break leaves the labeled block, it still holds
    // the ID that was not found.
    int id;
    missingId: {
      id = R.id.room_lianmai_item1;
      // The search runs through the root's children and returns the first match, so the root view
      // itself is never matched by ID.
      com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem1 = ViewBindings.findChildViewById(rootView, id);
      if (roomLianmaiItem1 == null) {
        break missingId;
      }

      id = R.id.room_lianmai_item2;
      com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem2 = ViewBindings.findChildViewById(rootView, id);
      if (roomLianmaiItem2 == null) {
        break missingId;
      }

      id = R.id.room_lianmai_item3;
      com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem3 = ViewBindings.findChildViewById(rootView, id);
      if (roomLianmaiItem3 == null) {
        break missingId;
      }

      id = R.id.room_lianmai_item4;
      com.jaldavia.room.video.mode.LiveLianMaiModeItemView roomLianmaiItem4 = ViewBindings.findChildViewById(rootView, id);
      if (roomLianmaiItem4 == null) {
        break missingId;
      }

      id = R.id.room_owner_info_view;
      View roomOwnerInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerInfoView == null) {
        break missingId;
      }

      id = R.id.room_fl_live1_v4;
      LinearLayout roomFlLive1V4 = ViewBindings.findChildViewById(rootView, id);
      if (roomFlLive1V4 == null) {
        break missingId;
      }

      id = R.id.room_iv_live1_v4_cover;
      ImageView roomIvLive1V4Cover = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLive1V4Cover == null) {
        break missingId;
      }

      id = R.id.room_charm_view;
      RoomCharmView roomCharmView = ViewBindings.findChildViewById(rootView, id);
      if (roomCharmView == null) {
        break missingId;
      }

      id = R.id.room_iv1v4_face;
      ImageView roomIv1v4Face = ViewBindings.findChildViewById(rootView, id);
      if (roomIv1v4Face == null) {
        break missingId;
      }

      id = R.id.room_live_face1v4_mp4;
      com.tencent.qgame.animplayer.AnimView roomLiveFace1v4Mp4 = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveFace1v4Mp4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; for example, if room_lianmai_item3 is absent,
      // items 1 and 2 are found, the block breaks with id set to room_lianmai_item3, and this line
      // is skipped.
      return new RoomViewLianmai5Binding((LinearLayout) rootView, roomLianmaiItem1, roomLianmaiItem2, roomLianmaiItem3, roomLianmaiItem4, roomOwnerInfoView, roomFlLive1V4, roomIvLive1V4Cover, roomCharmView, roomIv1v4Face, roomLiveFace1v4Mp4);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
