/*
 * Wraps one inflated room screen layout so its child views can be reached through typed fields
 * instead of repeated id lookups. Callers get an instance from one of the inflate overloads, which
 * build the view tree from R.layout.c, or from bind on a tree they already hold, and both paths
 * end in bind. bind resolves each required id in a fixed order. The first id that cannot be found
 * aborts with an exception naming it, so a returned binding never holds a null field. Once built,
 * the instance only hands out references and keeps no other state.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomJoinView;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.room.audio.owner.RoomOwnerView;
import com.jaldavia.room.audio.talk.RoomAudioGuideView;
import com.jaldavia.room.audio.talk.RoomCloverView;
import com.jaldavia.room.audio.talk.RoomTalkView;
import com.jaldavia.room.audio.top.RoomTopView;
import com.jaldavia.room.boss.bullet.RoomBulletScreenView;
import com.jaldavia.room.game.GameViewContainer;
import com.jaldavia.room.widget.RoomBackgroundVapView;
import com.jaldavia.room.widget.RoomBackgroundView;
import com.jaldavia.room.widget.RoomLevelAnimView;
import com.jaldavia.room.widget.RoomVipProActivateView;
import com.jaldavia.room.widget.danmu.RoomDanmuView;
import com.jaldavia.ui.widget.BaseViewStub;

/**
 * Immutable holder: every field is final and assigned once by the private constructor, so the
 * references stay tied to the view tree that was passed to bind for the binding's whole life.
 */
public final class RoomActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind fills it by casting the passed view, so it is
   * the same object as constraintContainer.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final RoomLevelAnimView levelAnimView;

  @NonNull
  public final View contentView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final GameViewContainer gameContainer;

  /**
   * Not a view but a nested binding, built by RoomItemPlayTipBinding.bind over the child found
   * under R.id.g0, so that child's own views are reached through this object.
   */
  @NonNull
  public final RoomItemPlayTipBinding playTipBinding;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoomJoinView joinView;

  @NonNull
  public final RoomAudioGuideView audioGuideView;

  @NonNull
  public final BaseViewStub leftStub;

  @NonNull
  public final BaseViewStub centerStub;

  @NonNull
  public final BaseViewStub rightStub;

  @NonNull
  public final BaseViewStub micStub;

  @NonNull
  public final BaseViewStub giftStub;

  @NonNull
  public final BaseViewStub effectStub;

  @NonNull
  public final BaseViewStub emojiStub;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  /**
   * Points at the root view itself rather than a child, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final RoomCloverView cloverView;

  @NonNull
  public final RoomDanmuView danmuView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final BaseViewStub seatStub;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout bottomSheetFrame;

  @NonNull
  public final RoomBottomView bottomView;

  @NonNull
  public final RoomChairView chairView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RoomOwnerView ownerView;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final RoomTopView topView;

  @NonNull
  public final BaseViewStub extraStub;

  @NonNull
  public final RoomTalkView talkView;

  @NonNull
  public final RoomBackgroundVapView vapBackground;

  @NonNull
  public final RoomBackgroundView backgroundView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RoomBulletScreenView bulletScreenView;

  /**
   * Same view class as joinView but looked up under its own id, R.id.Bj, so the two fields refer
   * to separate views.
   */
  @NonNull
  public final RoomJoinView secondJoinView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RoomVipProActivateView vipView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final View footerView;

  /**
   * Private so that bind is the only way to build an instance. It stores the arguments without
   * checking them and relies on bind having rejected any missing view. The parameter order must
   * match the argument list in bind exactly, since several adjacent parameters share a type and a
   * swap would still compile.
   */
  private RoomActivityBinding(@NonNull ConstraintLayout rootLayout, @NonNull Space space,
      @NonNull RoomLevelAnimView levelAnimView, @NonNull View contentView,
      @NonNull DslTabLayout tabLayout, @NonNull GameViewContainer gameContainer,
      @NonNull RoomItemPlayTipBinding playTipBinding, @NonNull ImageView coverImage,
      @NonNull RoomJoinView joinView, @NonNull RoomAudioGuideView audioGuideView,
      @NonNull BaseViewStub leftStub, @NonNull BaseViewStub centerStub,
      @NonNull BaseViewStub rightStub, @NonNull BaseViewStub micStub,
      @NonNull BaseViewStub giftStub, @NonNull BaseViewStub effectStub,
      @NonNull BaseViewStub emojiStub, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameRight, @NonNull ConstraintLayout constraintContainer,
      @NonNull RoomCloverView cloverView, @NonNull RoomDanmuView danmuView,
      @NonNull EditText inputEdit, @NonNull FrameLayout frameTop, @NonNull FrameLayout frameBottom,
      @NonNull BaseViewStub seatStub, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull FrameLayout bottomSheetFrame,
      @NonNull RoomBottomView bottomView, @NonNull RoomChairView chairView,
      @NonNull RelativeLayout relativeContainer, @NonNull RoomOwnerView ownerView,
      @NonNull FrameLayout frameMiddle, @NonNull RoomTopView topView,
      @NonNull BaseViewStub extraStub, @NonNull RoomTalkView talkView,
      @NonNull RoomBackgroundVapView vapBackground, @NonNull RoomBackgroundView backgroundView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RoomBulletScreenView bulletScreenView, @NonNull RoomJoinView secondJoinView,
      @NonNull View overlayView, @NonNull RoomVipProActivateView vipView,
      @NonNull TextView countText, @NonNull FrameLayout frameFooter, @NonNull TextView hintText,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeFooter,
      @NonNull View footerView) {
    this.rootLayout = rootLayout;
    this.space = space;
    this.levelAnimView = levelAnimView;
    this.contentView = contentView;
    this.tabLayout = tabLayout;
    this.gameContainer = gameContainer;
    this.playTipBinding = playTipBinding;
    this.coverImage = coverImage;
    this.joinView = joinView;
    this.audioGuideView = audioGuideView;
    this.leftStub = leftStub;
    this.centerStub = centerStub;
    this.rightStub = rightStub;
    this.micStub = micStub;
    this.giftStub = giftStub;
    this.effectStub = effectStub;
    this.emojiStub = emojiStub;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.constraintContainer = constraintContainer;
    this.cloverView = cloverView;
    this.danmuView = danmuView;
    this.inputEdit = inputEdit;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.seatStub = seatStub;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomView = bottomView;
    this.chairView = chairView;
    this.relativeContainer = relativeContainer;
    this.ownerView = ownerView;
    this.frameMiddle = frameMiddle;
    this.topView = topView;
    this.extraStub = extraStub;
    this.talkView = talkView;
    this.vapBackground = vapBackground;
    this.backgroundView = backgroundView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bulletScreenView = bulletScreenView;
    this.secondJoinView = secondJoinView;
    this.overlayView = overlayView;
    this.vipView = vipView;
    this.countText = countText;
    this.frameFooter = frameFooter;
    this.hintText = hintText;
    this.linearContainer = linearContainer;
    this.relativeFooter = relativeFooter;
    this.footerView = footerView;
  }

  /**
   * Satisfies ViewBinding with the narrowed ConstraintLayout type, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the new root gets no layout params from a
   * container until the caller adds it somewhere, for example as an activity's content view.
   */
  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. attachToParent decides whether the new root is
   * also added to parent.
   */
  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params suited
    // to parent from the root's XML attributes, and leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.c, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and appends the root after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child id surfaces as an exception only once the
    // root already sits in parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in the order written below and, when all are
   * present, passes them to the private constructor. Any absent id stops the lookups at once:
   * control leaves the labeled block and falls through to the error path at the end, which reports
   * that id. Nothing is cached, so each call searches the tree again and returns a new instance.
   */
  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the block so the error path
    // can still read it after a break.
    int id;
    // Labeled block used as a forward jump: each break missingId skips the remaining lookups and
    // the return, and lands on the throw.
    missingId: {
      id = R.id.b;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches. The generic result is cast to the declared type, so a view of
      // another class under this id fails with ClassCastException instead of reaching the null
      // check.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.d;
      RoomLevelAnimView levelAnimView = ViewBindings.findChildViewById(rootView, id);
      if (levelAnimView == null) {
        break missingId;
      }

      // Lookups run strictly in sequence. For instance, if R.id.j were absent while R.id.b and
      // R.id.d exist, the first two checks pass and id is left as R.id.j when the break fires, so
      // the exception message names that id. Later ids are never checked, so only the first
      // missing one is reported.
      id = R.id.j;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.K;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.L;
      GameViewContainer gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.g0;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // are resolved by the nested binding built next.
      View playTip = ViewBindings.findChildViewById(rootView, id);
      if (playTip == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even if a later id turns out
      // to be missing.
      RoomItemPlayTipBinding playTipBinding = RoomItemPlayTipBinding.bind(playTip);

      id = R.id.G0;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.X1;
      RoomJoinView joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.Y1;
      RoomAudioGuideView audioGuideView = ViewBindings.findChildViewById(rootView, id);
      if (audioGuideView == null) {
        break missingId;
      }

      id = R.id.q2;
      BaseViewStub leftStub = ViewBindings.findChildViewById(rootView, id);
      if (leftStub == null) {
        break missingId;
      }

      id = R.id.r2;
      BaseViewStub centerStub = ViewBindings.findChildViewById(rootView, id);
      if (centerStub == null) {
        break missingId;
      }

      id = R.id.Ug;
      BaseViewStub rightStub = ViewBindings.findChildViewById(rootView, id);
      if (rightStub == null) {
        break missingId;
      }

      id = R.id.s2;
      BaseViewStub micStub = ViewBindings.findChildViewById(rootView, id);
      if (micStub == null) {
        break missingId;
      }

      id = R.id.t2;
      BaseViewStub giftStub = ViewBindings.findChildViewById(rootView, id);
      if (giftStub == null) {
        break missingId;
      }

      id = R.id.u2;
      BaseViewStub effectStub = ViewBindings.findChildViewById(rootView, id);
      if (effectStub == null) {
        break missingId;
      }

      id = R.id.v2;
      BaseViewStub emojiStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiStub == null) {
        break missingId;
      }

      id = R.id.z2;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.A2;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this step can never break to the error path. A
      // root that is not a ConstraintLayout would throw ClassCastException at this cast, before
      // the later lookups run.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.J2;
      RoomCloverView cloverView = ViewBindings.findChildViewById(rootView, id);
      if (cloverView == null) {
        break missingId;
      }

      id = R.id.jh;
      RoomDanmuView danmuView = ViewBindings.findChildViewById(rootView, id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.kh;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.a3;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.c3;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.a4;
      BaseViewStub seatStub = ViewBindings.findChildViewById(rootView, id);
      if (seatStub == null) {
        break missingId;
      }

      id = R.id.xh;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.yh;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.F9;
      FrameLayout bottomSheetFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      id = R.id.vi;
      RoomBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.wi;
      RoomChairView chairView = ViewBindings.findChildViewById(rootView, id);
      if (chairView == null) {
        break missingId;
      }

      id = R.id.yi;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.Gi;
      RoomOwnerView ownerView = ViewBindings.findChildViewById(rootView, id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.Hi;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.Ii;
      RoomTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.Ua;
      BaseViewStub extraStub = ViewBindings.findChildViewById(rootView, id);
      if (extraStub == null) {
        break missingId;
      }

      id = R.id.eb;
      RoomTalkView talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }

      id = R.id.Yi;
      RoomBackgroundVapView vapBackground = ViewBindings.findChildViewById(rootView, id);
      if (vapBackground == null) {
        break missingId;
      }

      id = R.id.gb;
      RoomBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dj;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Fe;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Yf;
      RoomBulletScreenView bulletScreenView = ViewBindings.findChildViewById(rootView, id);
      if (bulletScreenView == null) {
        break missingId;
      }

      id = R.id.Bj;
      RoomJoinView secondJoinView = ViewBindings.findChildViewById(rootView, id);
      if (secondJoinView == null) {
        break missingId;
      }

      id = R.id.fg;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.Ej;
      RoomVipProActivateView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.Ek;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.Ql;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      id = R.id.Rl;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.lm;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.mm;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = R.id.Tm;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast a second time and passed both as rootLayout and as constraintContainer,
      // so both fields hold the same object. The argument order must mirror the constructor's
      // parameters.
      return new RoomActivityBinding((ConstraintLayout) rootView, space, levelAnimView, contentView,
          tabLayout, gameContainer, playTipBinding, coverImage, joinView, audioGuideView, leftStub,
          centerStub, rightStub, micStub, giftStub, effectStub, emojiStub, frameLeft, frameRight,
          constraintContainer, cloverView, danmuView, inputEdit, frameTop, frameBottom, seatStub,
          avatarImage, badgeImage, bottomSheetFrame, bottomView, chairView, relativeContainer,
          ownerView, frameMiddle, topView, extraStub, talkView, vapBackground, backgroundView,
          iconImage, titleText, subtitleText, bulletScreenView, secondJoinView, overlayView, vipView,
          countText, frameFooter, hintText, linearContainer, relativeFooter, footerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so a layout lacking one of the required
    // ids fails at bind time rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
