/*
 * Gives typed access to eleven child views of the room top bar layout, under a LinearLayout root.
 * Both inflate overloads end in bind. bind checks the children in a fixed order and stops at the
 * first one missing, then throws with that view's resource name. Only when every lookup succeeds
 * is the binding built, so callers never see a partly filled binding. Two fields take ids that
 * differ from their names, and callers that read view ids must use the layout ids, not the field
 * names.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_view_top: a LinearLayout root holding the views its callers touch. The cover and the
 * online count carry the ids RoomTopView's click handler reads (tv_room_onlines: the owner card; tv_rank:
 * the rank dialog with its online list).
 */
public final class RoomViewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBossSeat;

  @NonNull
  public final LinearLayout layoutNoBossSeat;

  @NonNull
  public final ImageView bgNoBossSeat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView btnAttention;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView btnFanClub;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final RecyclerView rvRank;

  private RoomViewTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBossSeat, @NonNull LinearLayout layoutNoBossSeat, @NonNull ImageView bgNoBossSeat, @NonNull TextView tvTitle, @NonNull ImageView ivCover, @NonNull ImageView btnAttention, @NonNull TextView btnMore, @NonNull TextView tvOnlineNum, @NonNull TextView btnFanClub, @NonNull TextView tvRoomId, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.layoutBossSeat = layoutBossSeat;
    this.layoutNoBossSeat = layoutNoBossSeat;
    this.bgNoBossSeat = bgNoBossSeat;
    this.tvTitle = tvTitle;
    this.ivCover = ivCover;
    this.btnAttention = btnAttention;
    this.btnMore = btnMore;
    this.tvOnlineNum = tvOnlineNum;
    this.btnFanClub = btnFanClub;
    this.tvRoomId = tvRoomId;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout itself rather than the parent. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.room_view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewTopBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is written before every lookup, so a break carries the exact failing id to
    // the code after the block. findChildViewById searches below the root, not the root view
    // itself.
    missingId: {
      id = R.id.layout_boss_seat;
      LinearLayout layoutBossSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutBossSeat == null) {
        break missingId;
      }

      id = R.id.layout_no_boss_seat;
      LinearLayout layoutNoBossSeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoBossSeat == null) {
        break missingId;
      }

      id = R.id.bg_no_boss_seat;
      ImageView bgNoBossSeat = ViewBindings.findChildViewById(rootView, id);
      if (bgNoBossSeat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field ivCover is the view with id tv_room_onlines; changing that id in the layout
      // without changing this line makes bind throw and name tv_room_onlines.
      id = R.id.tv_room_onlines;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.btn_attention;
      ImageView btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Likewise tvOnlineNum is the view with id tv_rank, not an id named after the field.
      id = R.id.tv_rank;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.btn_fan_club;
      TextView btnFanClub = ViewBindings.findChildViewById(rootView, id);
      if (btnFanClub == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed; the cast requires the layout's root to be a
      // LinearLayout, otherwise ClassCastException is thrown here.
      return new RoomViewTopBinding((LinearLayout) rootView, layoutBossSeat, layoutNoBossSeat, bgNoBossSeat, tvTitle, ivCover, btnAttention, btnMore, tvOnlineNum, btnFanClub, tvRoomId, rvRank);
    }
    // getResourceName gives the qualified form package:id/entry, so the message names the layout
    // id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
