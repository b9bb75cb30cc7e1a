/*
 * Gives callers typed, non-null references to the views of the room_view_live_bottom layout,
 * including text, image, input and SVGA animation views. The one-argument inflate delegates to the
 * three-argument one, and that one inflates the layout and hands its root to bind. bind resolves
 * fifteen child IDs one after another and stops at the first that is absent, turning it into an
 * exception. A successful bind fixes all references for the life of the binding object.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds layout room_view_live_bottom: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewLiveBottomBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns exactly the view given
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomTvMsgCount;

  /**
   * Type is the SVGA player's image view; bind assigns the lookup result straight to this type, so
   * a view with this ID of another class fails with ClassCastException during binding.
   */
  @NonNull
  public final SVGAImageView roomSvgaApplyWait;

  @NonNull
  public final TextView roomTvLiveGuest;

  @NonNull
  public final SVGAImageView roomSvgaGift;

  @NonNull
  public final ImageView roomIvFunction;

  @NonNull
  public final TextView roomTvImMsgCount;

  @NonNull
  public final TextView roomTvInput;

  @NonNull
  public final LinearLayout roomLlInput;

  @NonNull
  public final ImageView roomIvFace;

  @NonNull
  public final ImageView roomIvLiveGameClose;

  @NonNull
  public final ImageView roomIvLiveMic;

  @NonNull
  public final ImageView roomIvMsg;

  @NonNull
  public final ImageView roomIvLiveCamera;

  @NonNull
  public final ImageView roomIvInputDisabled;

  /**
   * Declared as EditText, unlike the TextView fields, so the view under room_view_short_input must
   * be an EditText or a subclass for bind to succeed.
   */
  @NonNull
  public final EditText roomViewShortInput;

  /**
   * Private: instances come only from bind, after each of the fifteen views has been checked for
   * null.
   */
  private RoomViewLiveBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView roomTvMsgCount, @NonNull SVGAImageView roomSvgaApplyWait, @NonNull TextView roomTvLiveGuest, @NonNull SVGAImageView roomSvgaGift, @NonNull ImageView roomIvFunction, @NonNull TextView roomTvImMsgCount, @NonNull TextView roomTvInput, @NonNull LinearLayout roomLlInput, @NonNull ImageView roomIvFace, @NonNull ImageView roomIvLiveGameClose, @NonNull ImageView roomIvLiveMic, @NonNull ImageView roomIvMsg, @NonNull ImageView roomIvLiveCamera, @NonNull ImageView roomIvInputDisabled, @NonNull EditText roomViewShortInput) {
    this.rootView = rootView;
    this.roomTvMsgCount = roomTvMsgCount;
    this.roomSvgaApplyWait = roomSvgaApplyWait;
    this.roomTvLiveGuest = roomTvLiveGuest;
    this.roomSvgaGift = roomSvgaGift;
    this.roomIvFunction = roomIvFunction;
    this.roomTvImMsgCount = roomTvImMsgCount;
    this.roomTvInput = roomTvInput;
    this.roomLlInput = roomLlInput;
    this.roomIvFace = roomIvFace;
    this.roomIvLiveGameClose = roomIvLiveGameClose;
    this.roomIvLiveMic = roomIvLiveMic;
    this.roomIvMsg = roomIvMsg;
    this.roomIvLiveCamera = roomIvLiveCamera;
    this.roomIvInputDisabled = roomIvInputDisabled;
    this.roomViewShortInput = roomViewShortInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewLiveBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewLiveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching is done
    // separately below so the inflater always returns the layout root itself.
    View root = inflater.inflate(R.layout.room_view_live_bottom, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewLiveBottomBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it is the first missing one in the order below.
    int id;
    missingId: {
      id = R.id.room_tv_msg_count;
      // Searches only beneath the root's children and returns the first view carrying this ID, so
      // duplicate IDs resolve to whichever is found first.
      TextView roomTvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (roomTvMsgCount == null) {
        break missingId;
      }

      id = R.id.room_svga_apply_wait;
      SVGAImageView roomSvgaApplyWait = ViewBindings.findChildViewById(rootView, id);
      if (roomSvgaApplyWait == null) {
        break missingId;
      }

      id = R.id.room_tv_live_guest;
      TextView roomTvLiveGuest = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLiveGuest == null) {
        break missingId;
      }

      id = R.id.room_svga_gift;
      SVGAImageView roomSvgaGift = ViewBindings.findChildViewById(rootView, id);
      if (roomSvgaGift == null) {
        break missingId;
      }

      id = R.id.room_iv_function;
      ImageView roomIvFunction = ViewBindings.findChildViewById(rootView, id);
      if (roomIvFunction == null) {
        break missingId;
      }

      id = R.id.room_tv_im_msg_count;
      TextView roomTvImMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (roomTvImMsgCount == null) {
        break missingId;
      }

      id = R.id.room_tv_input;
      TextView roomTvInput = ViewBindings.findChildViewById(rootView, id);
      if (roomTvInput == null) {
        break missingId;
      }

      id = R.id.room_ll_input;
      LinearLayout roomLlInput = ViewBindings.findChildViewById(rootView, id);
      if (roomLlInput == null) {
        break missingId;
      }

      id = R.id.room_iv_face;
      ImageView roomIvFace = ViewBindings.findChildViewById(rootView, id);
      if (roomIvFace == null) {
        break missingId;
      }

      id = R.id.room_iv_live_game_close;
      ImageView roomIvLiveGameClose = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveGameClose == null) {
        break missingId;
      }

      id = R.id.room_iv_live_mic;
      ImageView roomIvLiveMic = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveMic == null) {
        break missingId;
      }

      id = R.id.room_iv_msg;
      ImageView roomIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvMsg == null) {
        break missingId;
      }

      id = R.id.room_iv_live_camera;
      ImageView roomIvLiveCamera = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveCamera == null) {
        break missingId;
      }

      id = R.id.room_iv_input_disabled;
      ImageView roomIvInputDisabled = ViewBindings.findChildViewById(rootView, id);
      if (roomIvInputDisabled == null) {
        break missingId;
      }

      id = R.id.room_view_short_input;
      EditText roomViewShortInput = ViewBindings.findChildViewById(rootView, id);
      if (roomViewShortInput == null) {
        break missingId;
      }

      // Runs only if none of the fifteen lookups broke out; for instance, a missing room_iv_msg
      // leaves the first eleven views found, breaks with id set to room_iv_msg, and skips this
      // line.
      return new RoomViewLiveBottomBinding((LinearLayout) rootView, roomTvMsgCount, roomSvgaApplyWait, roomTvLiveGuest, roomSvgaGift, roomIvFunction, roomTvImMsgCount, roomTvInput, roomLlInput, roomIvFace, roomIvLiveGameClose, roomIvLiveMic, roomIvMsg, roomIvLiveCamera, roomIvInputDisabled, roomViewShortInput);
    }
    // The resource name gives the package:type/entry text for the failing ID, which ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time instead of a null field later,
    // so callers never see a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
