/*
 * Wraps a RelativeLayout root holding custom top, bottom and talk views plus a stub, a frame, an
 * image, a linear layout and a divider. Both inflate overloads create the tree and then call bind,
 * which also accepts an existing tree. bind fetches each required child by id in a fixed order,
 * throws on the first absent one, and otherwise builds the binding through the private
 * constructor.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.room.audio.talk.RoomTalkView;
import com.jaldavia.room.video.home.bottom.LiveBottomView;
import com.jaldavia.room.video.home.top.LiveTopView;
import com.jaldavia.ui.widget.BaseViewStub;

public final class RoomFragmentLiveHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LiveBottomView bottomView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final BaseViewStub stub;

  @NonNull
  public final RoomTalkView talkView;

  @NonNull
  public final LiveTopView topView;

  @NonNull
  public final View divider;

  /**
   * Only bind calls this; rootView and contentLayout receive the same object, so either name
   * reaches the root.
   */
  private RoomFragmentLiveHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LiveBottomView bottomView,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull LinearLayout linearLayout,
      @NonNull BaseViewStub stub, @NonNull RoomTalkView talkView, @NonNull LiveTopView topView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomView = bottomView;
    this.frame = frame;
    this.image = image;
    this.linearLayout = linearLayout;
    this.stub = stub;
    this.talkView = talkView;
    this.topView = topView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching in a separate step means bind always
    // gets the inflated root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentLiveHomeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.q2;
      // findChildViewById is generic, so the declared local type is the cast target: a view with
      // this id but an unrelated class throws ClassCastException instead of the missing-view
      // message.
      BaseViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.w3;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.q6;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.W7;
      LiveTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.j9;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The content layout is the root itself, not a child, so no lookup or null check applies and
      // it cannot cause the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.kg;
      LiveBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.qg;
      RoomTalkView talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }

      id = R.id.Tm;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RoomFragmentLiveHomeBinding((RelativeLayout) rootView, contentLayout, bottomView,
          frame, image, linearLayout, stub, talkView, topView, divider);
    }
    // Reached only through a break, so id names the view that failed; if the talk view is missing,
    // every lookup before it succeeded and the message reports the talk view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
