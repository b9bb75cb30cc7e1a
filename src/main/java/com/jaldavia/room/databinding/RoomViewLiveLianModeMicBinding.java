/*
 * Collects the nineteen child views of the room_view_live_lian_mode_mic layout behind typed,
 * final, non-null fields. inflate creates the view tree, optionally adds it to a parent, and
 * always passes the layout root to bind. bind finds each required view by ID in declaration order
 * and stops at the first one it cannot find, reporting that ID in an exception. Because the
 * constructor is private and reached only from bind, any binding that exists holds all nineteen
 * views from one tree.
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
import com.jaldavia.mobile.ui.medal.widget.MedalImageView;
import com.jaldavia.room.R;
import com.jaldavia.room.widget.RoomCharmView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds layout room_view_live_lian_mode_mic: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewLiveLianModeMicBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands back this same LinearLayout, the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from room_iv_add; like every field here it is final, so rebinding means calling bind
   * again for a new object.
   */
  @NonNull
  public final ImageView roomIvAdd;

  @NonNull
  public final ImageView roomIvCamera;

  @NonNull
  public final SVGAImageView roomSvgaAudioVoice;

  @NonNull
  public final ImageView roomIvScreen;

  /**
   * Typed as LinearLayout, so the view with ID room_fl_live must be a LinearLayout or subclass, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout roomFlLive;

  @NonNull
  public final com.jaldavia.mobile.ui.widget.MyMulTextView roomTvNick;

  @NonNull
  public final ImageView roomIvNickBg;

  @NonNull
  public final TextView roomTvListPos;

  @NonNull
  public final RoomCharmView roomCharmView;

  /**
   * A descendant found by R.id.room_view_root, not the binding root; use getRoot for the outer
   * LinearLayout.
   */
  @NonNull
  public final View roomViewRoot;

  @NonNull
  public final ImageView roomIvFollow;

  @NonNull
  public final ImageView roomIvLiveAvatar;

  @NonNull
  public final ImageView roomIvBg;

  @NonNull
  public final View roomViewLine;

  /**
   * Looked up by R.id.iv_medal, the one ID here without the room_ prefix, so renaming IDs must
   * keep this lookup in step.
   */
  @NonNull
  public final MedalImageView ivMedal;

  @NonNull
  public final ImageView roomIvCover;

  @NonNull
  public final ImageView roomIvModeFace;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView roomLiveFaceMp4;

  /**
   * Called only by bind once all nineteen lookups have returned non-null views.
   */
  private RoomViewLiveLianModeMicBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomIvAdd, @NonNull ImageView roomIvCamera, @NonNull SVGAImageView roomSvgaAudioVoice, @NonNull ImageView roomIvScreen, @NonNull LinearLayout roomFlLive, @NonNull com.jaldavia.mobile.ui.widget.MyMulTextView roomTvNick, @NonNull ImageView roomIvNickBg, @NonNull TextView roomTvListPos, @NonNull RoomCharmView roomCharmView, @NonNull View roomViewRoot, @NonNull ImageView roomIvFollow, @NonNull ImageView roomIvLiveAvatar, @NonNull ImageView roomIvBg, @NonNull View roomViewLine, @NonNull MedalImageView ivMedal, @NonNull ImageView roomIvCover, @NonNull ImageView roomIvModeFace, @NonNull com.tencent.qgame.animplayer.AnimView roomLiveFaceMp4) {
    this.rootView = rootView;
    this.roomIvAdd = roomIvAdd;
    this.roomIvCamera = roomIvCamera;
    this.roomSvgaAudioVoice = roomSvgaAudioVoice;
    this.roomIvScreen = roomIvScreen;
    this.roomFlLive = roomFlLive;
    this.roomTvNick = roomTvNick;
    this.roomIvNickBg = roomIvNickBg;
    this.roomTvListPos = roomTvListPos;
    this.roomCharmView = roomCharmView;
    this.roomViewRoot = roomViewRoot;
    this.roomIvFollow = roomIvFollow;
    this.roomIvLiveAvatar = roomIvLiveAvatar;
    this.roomIvBg = roomIvBg;
    this.roomViewLine = roomViewLine;
    this.ivMedal = ivMedal;
    this.roomIvCover = roomIvCover;
    this.roomIvModeFace = roomIvModeFace;
    this.roomLiveFaceMp4 = roomLiveFaceMp4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewLiveLianModeMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout parameters are dropped and the caller's own addView
    // decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewLiveLianModeMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; the parent, if any, only
    // supplies layout parameter type.
    View root = inflater.inflate(R.layout.room_view_live_lian_mode_mic, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewLiveLianModeMicBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the lookup that returned null.
    int id;
    missingId: {
      id = R.id.room_iv_add;
      // The search covers the root's descendants through its children and yields the first match,
      // never the root itself.
      ImageView roomIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (roomIvAdd == null) {
        break missingId;
      }

      id = R.id.room_iv_camera;
      ImageView roomIvCamera = ViewBindings.findChildViewById(rootView, id);
      if (roomIvCamera == null) {
        break missingId;
      }

      id = R.id.room_svga_audio_voice;
      SVGAImageView roomSvgaAudioVoice = ViewBindings.findChildViewById(rootView, id);
      if (roomSvgaAudioVoice == null) {
        break missingId;
      }

      id = R.id.room_iv_screen;
      ImageView roomIvScreen = ViewBindings.findChildViewById(rootView, id);
      if (roomIvScreen == null) {
        break missingId;
      }

      id = R.id.room_fl_live;
      LinearLayout roomFlLive = ViewBindings.findChildViewById(rootView, id);
      if (roomFlLive == null) {
        break missingId;
      }

      id = R.id.room_tv_nick;
      com.jaldavia.mobile.ui.widget.MyMulTextView roomTvNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvNick == null) {
        break missingId;
      }

      id = R.id.room_iv_nick_bg;
      ImageView roomIvNickBg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvNickBg == null) {
        break missingId;
      }

      id = R.id.room_tv_list_pos;
      TextView roomTvListPos = ViewBindings.findChildViewById(rootView, id);
      if (roomTvListPos == null) {
        break missingId;
      }

      id = R.id.room_charm_view;
      RoomCharmView roomCharmView = ViewBindings.findChildViewById(rootView, id);
      if (roomCharmView == null) {
        break missingId;
      }

      id = R.id.room_view_root;
      View roomViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomViewRoot == null) {
        break missingId;
      }

      id = R.id.room_iv_follow;
      ImageView roomIvFollow = ViewBindings.findChildViewById(rootView, id);
      if (roomIvFollow == null) {
        break missingId;
      }

      id = R.id.room_iv_live_avatar;
      ImageView roomIvLiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveAvatar == null) {
        break missingId;
      }

      id = R.id.room_iv_bg;
      ImageView roomIvBg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvBg == null) {
        break missingId;
      }

      id = R.id.room_view_line;
      View roomViewLine = ViewBindings.findChildViewById(rootView, id);
      if (roomViewLine == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      MedalImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.room_iv_cover;
      ImageView roomIvCover = ViewBindings.findChildViewById(rootView, id);
      if (roomIvCover == null) {
        break missingId;
      }

      id = R.id.room_iv_mode_face;
      ImageView roomIvModeFace = ViewBindings.findChildViewById(rootView, id);
      if (roomIvModeFace == null) {
        break missingId;
      }

      id = R.id.room_live_face_mp4;
      com.tencent.qgame.animplayer.AnimView roomLiveFaceMp4 = ViewBindings.findChildViewById(rootView, id);
      if (roomLiveFaceMp4 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups; for example, if room_view_line is missing,
      // fourteen views are found first, the block breaks with id set to room_view_line, and no
      // binding is built.
      return new RoomViewLiveLianModeMicBinding((LinearLayout) rootView, roomIvAdd, roomIvCamera, roomSvgaAudioVoice, roomIvScreen, roomFlLive, roomTvNick, roomIvNickBg, roomTvListPos, roomCharmView, roomViewRoot, roomIvFollow, roomIvLiveAvatar, roomIvBg, roomViewLine, ivMedal, roomIvCover, roomIvModeFace, roomLiveFaceMp4);
    }
    // Converts the failing numeric ID into its package:type/entry name so the message points at
    // the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
