/*
 * Gives callers one typed handle on the fifty-seven child views of a room_view_audio_pk tree:
 * FrameLayout containers, a ProgressBar, a RecyclerView, and many ImageView and TextView fields.
 * The inflate overloads build the tree and pass its root to bind. bind looks up each id once in a
 * fixed sequence and calls the private constructor only when every lookup found a view of the
 * declared class. All fields are final and non-null, so callers can fill, toggle or listen on any
 * of them without null checks. Binding the same root again repeats all fifty-seven searches.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_view_audio_pk: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewAudioPkBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. Holding the binding keeps the whole view tree reachable
   * through it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two FrameLayout fields named left and right are bound purely by id; nothing here checks
   * where they sit in the layout.
   */
  @NonNull
  public final FrameLayout roomFlPkLeft;

  @NonNull
  public final FrameLayout roomFlPkRight;

  /**
   * These come from room_tv_pk_left_num and room_tv_pk_right_num. The lookup is by exact id, so
   * the first view carrying each id in the subtree is the one bound.
   */
  @NonNull
  public final TextView roomTvPkLeftNum;

  @NonNull
  public final TextView roomTvPkRightNum;

  /**
   * roomLlPkProgress is looked up before roomViewPkProgressLeft and roomIvPkProgressFlag, so if
   * all three were missing, the error would name room_ll_pk_progress.
   */
  @NonNull
  public final LinearLayout roomLlPkProgress;

  /**
   * Despite the roomView prefix, the field is typed ProgressBar, so progress calls need no cast;
   * its id is room_view_pk_progress_left.
   */
  @NonNull
  public final ProgressBar roomViewPkProgressLeft;

  @NonNull
  public final ImageView roomIvPkProgressFlag;

  /**
   * The three countdown images are searched in the order countdown2, countdown_bg, countdown1, and
   * that order decides which of them is reported first when missing.
   */
  @NonNull
  public final ImageView roomIvPkCountdown2;

  @NonNull
  public final ImageView roomIvPkCountdownBg;

  @NonNull
  public final ImageView roomIvPkCountdown1;

  @NonNull
  public final TextView roomTvPkTip;

  @NonNull
  public final ImageView roomIvPkRule;

  /**
   * roomLlPkToggle, roomIvPkArrow, roomLlPkExpand, roomLlPkExpandBottom and roomLlPkCollapse are
   * independent fields. The binding keeps no expanded or collapsed state, so any such state has to
   * be held by the caller.
   */
  @NonNull
  public final LinearLayout roomLlPkToggle;

  @NonNull
  public final ImageView roomIvPkArrow;

  @NonNull
  public final LinearLayout roomLlPkExpand;

  @NonNull
  public final LinearLayout roomLlPkExpandBottom;

  @NonNull
  public final LinearLayout roomLlPkCollapse;

  /**
   * roomTvPkMatch is searched right after the collapse container and before the draw group. Like
   * every field it stays fixed for the binding's lifetime, so changing its text never calls for a
   * new binding.
   */
  @NonNull
  public final TextView roomTvPkMatch;

  /**
   * The draw group is two avatars, two title and two number TextViews, then two FrameLayouts,
   * bound in that order. Each side shares types with the other, so swapped constructor arguments
   * would compile unnoticed.
   */
  @NonNull
  public final ImageView roomIvPkDrawLeftAvatar;

  @NonNull
  public final ImageView roomIvPkDrawRightAvatar;

  @NonNull
  public final TextView roomTvPkDrawLeftTitle;

  @NonNull
  public final TextView roomTvPkDrawLeftNum;

  @NonNull
  public final TextView roomTvPkDrawRightTitle;

  @NonNull
  public final TextView roomTvPkDrawRightNum;

  @NonNull
  public final FrameLayout roomFlPkLeftDraw;

  @NonNull
  public final FrameLayout roomFlPkRightDraw;

  /**
   * The win and fail fields are declared crosswise: left-win pairs with right-fail here, and
   * left-fail with right-win further down. Each side of each set has an avatar, a title, a number
   * and a FrameLayout.
   */
  @NonNull
  public final ImageView roomIvPkWinLeftAvatar;

  @NonNull
  public final ImageView roomIvPkFailRightAvatar;

  @NonNull
  public final TextView roomTvPkWinLeftTitle;

  @NonNull
  public final TextView roomTvPkWinLeftNum;

  @NonNull
  public final TextView roomTvPkFailRightTitle;

  @NonNull
  public final TextView roomTvPkFailRightNum;

  @NonNull
  public final FrameLayout roomFlPkLeftWin;

  @NonNull
  public final FrameLayout roomFlPkRightFail;

  /**
   * roomRvPkRank sits between the two crosswise groups in lookup order. It must resolve to a
   * RecyclerView, or the generic cast throws ClassCastException before the missing-id check.
   */
  @NonNull
  public final RecyclerView roomRvPkRank;

  @NonNull
  public final ImageView roomIvPkFailLeftAvatar;

  @NonNull
  public final ImageView roomIvPkWinRightAvatar;

  @NonNull
  public final TextView roomTvPkFailLeftTitle;

  @NonNull
  public final TextView roomTvPkFailLeftNum;

  @NonNull
  public final TextView roomTvPkWinRightTitle;

  @NonNull
  public final TextView roomTvPkWinRightNum;

  @NonNull
  public final FrameLayout roomFlPkLeftFail;

  @NonNull
  public final FrameLayout roomFlPkRightWin;

  /**
   * The tycoon group is an avatar ImageView, a nickname TextView and a FrameLayout, searched in
   * that order. The container is typed FrameLayout, so callers can add or remove its children
   * directly.
   */
  @NonNull
  public final ImageView roomIvPkTycoonAvatar;

  @NonNull
  public final TextView roomTvPkTycoonNick;

  @NonNull
  public final FrameLayout roomFlPkLocalTycoon;

  /**
   * roomIvAudioPk and roomIvLivePkDraw are standalone ImageViews, looked up after the tycoon group
   * and before roomFlPkRoot.
   */
  @NonNull
  public final ImageView roomIvAudioPk;

  @NonNull
  public final ImageView roomIvLivePkDraw;

  /**
   * roomFlPkRoot is a child FrameLayout found by id, distinct from rootView, the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout roomFlPkRoot;

  /**
   * The plain left and right avatar and title fields carry no draw, win or fail qualifier. They
   * are separate views from those groups, since each comes from its own id.
   */
  @NonNull
  public final ImageView roomIvPkLeftAvatar;

  @NonNull
  public final ImageView roomIvPkRightAvatar;

  @NonNull
  public final TextView roomTvPkLeftTitle;

  @NonNull
  public final TextView roomTvPkRightTitle;

  /**
   * roomTvPkPoints and roomTvPkStar are consecutive TextViews, so at the constructor call they are
   * interchangeable by type and only their position keeps them apart.
   */
  @NonNull
  public final TextView roomTvPkPoints;

  @NonNull
  public final TextView roomTvPkStar;

  /**
   * roomIvPkStage is the last ImageView in lookup order, checked just before the View-typed
   * contribution rank.
   */
  @NonNull
  public final ImageView roomIvPkStage;

  /**
   * Declared as plain View, so any widget class carrying the room_pk_contribution_rank id passes
   * the lookup, and callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View roomPkContributionRank;

  /**
   * Parameter order equals the lookup order in bind. With so many TextView and ImageView
   * parameters in a row, any reordering must be mirrored at the call in bind, or fields silently
   * bind to the wrong views.
   */
  private RoomViewAudioPkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout roomFlPkLeft, @NonNull FrameLayout roomFlPkRight, @NonNull TextView roomTvPkLeftNum, @NonNull TextView roomTvPkRightNum, @NonNull LinearLayout roomLlPkProgress, @NonNull ProgressBar roomViewPkProgressLeft, @NonNull ImageView roomIvPkProgressFlag, @NonNull ImageView roomIvPkCountdown2, @NonNull ImageView roomIvPkCountdownBg, @NonNull ImageView roomIvPkCountdown1, @NonNull TextView roomTvPkTip, @NonNull ImageView roomIvPkRule, @NonNull LinearLayout roomLlPkToggle, @NonNull ImageView roomIvPkArrow, @NonNull LinearLayout roomLlPkExpand, @NonNull LinearLayout roomLlPkExpandBottom, @NonNull LinearLayout roomLlPkCollapse, @NonNull TextView roomTvPkMatch, @NonNull ImageView roomIvPkDrawLeftAvatar, @NonNull ImageView roomIvPkDrawRightAvatar, @NonNull TextView roomTvPkDrawLeftTitle, @NonNull TextView roomTvPkDrawLeftNum, @NonNull TextView roomTvPkDrawRightTitle, @NonNull TextView roomTvPkDrawRightNum, @NonNull FrameLayout roomFlPkLeftDraw, @NonNull FrameLayout roomFlPkRightDraw, @NonNull ImageView roomIvPkWinLeftAvatar, @NonNull ImageView roomIvPkFailRightAvatar, @NonNull TextView roomTvPkWinLeftTitle, @NonNull TextView roomTvPkWinLeftNum, @NonNull TextView roomTvPkFailRightTitle, @NonNull TextView roomTvPkFailRightNum, @NonNull FrameLayout roomFlPkLeftWin, @NonNull FrameLayout roomFlPkRightFail, @NonNull RecyclerView roomRvPkRank, @NonNull ImageView roomIvPkFailLeftAvatar, @NonNull ImageView roomIvPkWinRightAvatar, @NonNull TextView roomTvPkFailLeftTitle, @NonNull TextView roomTvPkFailLeftNum, @NonNull TextView roomTvPkWinRightTitle, @NonNull TextView roomTvPkWinRightNum, @NonNull FrameLayout roomFlPkLeftFail, @NonNull FrameLayout roomFlPkRightWin, @NonNull ImageView roomIvPkTycoonAvatar, @NonNull TextView roomTvPkTycoonNick, @NonNull FrameLayout roomFlPkLocalTycoon, @NonNull ImageView roomIvAudioPk, @NonNull ImageView roomIvLivePkDraw, @NonNull FrameLayout roomFlPkRoot, @NonNull ImageView roomIvPkLeftAvatar, @NonNull ImageView roomIvPkRightAvatar, @NonNull TextView roomTvPkLeftTitle, @NonNull TextView roomTvPkRightTitle, @NonNull TextView roomTvPkPoints, @NonNull TextView roomTvPkStar, @NonNull ImageView roomIvPkStage, @NonNull View roomPkContributionRank) {
    this.rootView = rootView;
    this.roomFlPkLeft = roomFlPkLeft;
    this.roomFlPkRight = roomFlPkRight;
    this.roomTvPkLeftNum = roomTvPkLeftNum;
    this.roomTvPkRightNum = roomTvPkRightNum;
    this.roomLlPkProgress = roomLlPkProgress;
    this.roomViewPkProgressLeft = roomViewPkProgressLeft;
    this.roomIvPkProgressFlag = roomIvPkProgressFlag;
    this.roomIvPkCountdown2 = roomIvPkCountdown2;
    this.roomIvPkCountdownBg = roomIvPkCountdownBg;
    this.roomIvPkCountdown1 = roomIvPkCountdown1;
    this.roomTvPkTip = roomTvPkTip;
    this.roomIvPkRule = roomIvPkRule;
    this.roomLlPkToggle = roomLlPkToggle;
    this.roomIvPkArrow = roomIvPkArrow;
    this.roomLlPkExpand = roomLlPkExpand;
    this.roomLlPkExpandBottom = roomLlPkExpandBottom;
    this.roomLlPkCollapse = roomLlPkCollapse;
    this.roomTvPkMatch = roomTvPkMatch;
    this.roomIvPkDrawLeftAvatar = roomIvPkDrawLeftAvatar;
    this.roomIvPkDrawRightAvatar = roomIvPkDrawRightAvatar;
    this.roomTvPkDrawLeftTitle = roomTvPkDrawLeftTitle;
    this.roomTvPkDrawLeftNum = roomTvPkDrawLeftNum;
    this.roomTvPkDrawRightTitle = roomTvPkDrawRightTitle;
    this.roomTvPkDrawRightNum = roomTvPkDrawRightNum;
    this.roomFlPkLeftDraw = roomFlPkLeftDraw;
    this.roomFlPkRightDraw = roomFlPkRightDraw;
    this.roomIvPkWinLeftAvatar = roomIvPkWinLeftAvatar;
    this.roomIvPkFailRightAvatar = roomIvPkFailRightAvatar;
    this.roomTvPkWinLeftTitle = roomTvPkWinLeftTitle;
    this.roomTvPkWinLeftNum = roomTvPkWinLeftNum;
    this.roomTvPkFailRightTitle = roomTvPkFailRightTitle;
    this.roomTvPkFailRightNum = roomTvPkFailRightNum;
    this.roomFlPkLeftWin = roomFlPkLeftWin;
    this.roomFlPkRightFail = roomFlPkRightFail;
    this.roomRvPkRank = roomRvPkRank;
    this.roomIvPkFailLeftAvatar = roomIvPkFailLeftAvatar;
    this.roomIvPkWinRightAvatar = roomIvPkWinRightAvatar;
    this.roomTvPkFailLeftTitle = roomTvPkFailLeftTitle;
    this.roomTvPkFailLeftNum = roomTvPkFailLeftNum;
    this.roomTvPkWinRightTitle = roomTvPkWinRightTitle;
    this.roomTvPkWinRightNum = roomTvPkWinRightNum;
    this.roomFlPkLeftFail = roomFlPkLeftFail;
    this.roomFlPkRightWin = roomFlPkRightWin;
    this.roomIvPkTycoonAvatar = roomIvPkTycoonAvatar;
    this.roomTvPkTycoonNick = roomTvPkTycoonNick;
    this.roomFlPkLocalTycoon = roomFlPkLocalTycoon;
    this.roomIvAudioPk = roomIvAudioPk;
    this.roomIvLivePkDraw = roomIvLivePkDraw;
    this.roomFlPkRoot = roomFlPkRoot;
    this.roomIvPkLeftAvatar = roomIvPkLeftAvatar;
    this.roomIvPkRightAvatar = roomIvPkRightAvatar;
    this.roomTvPkLeftTitle = roomTvPkLeftTitle;
    this.roomTvPkRightTitle = roomTvPkRightTitle;
    this.roomTvPkPoints = roomTvPkPoints;
    this.roomTvPkStar = roomTvPkStar;
    this.roomIvPkStage = roomIvPkStage;
    this.roomPkContributionRank = roomPkContributionRank;
  }

  /**
   * Returns the LinearLayout received by bind on every call; this is the view to add to a
   * container or to return from a fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes produce no LayoutParams until some container
   * adds it.
   */
  @NonNull
  public static RoomViewAudioPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewAudioPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false, so the root receives LayoutParams suited
    // to parent; attachment, if requested, happens through addView. attachToParent true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.room_view_audio_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewAudioPkBinding bind(@NonNull View rootView) {
    // Fifty-seven lookups run in sequence, each walking the subtree under rootView, so bind once
    // per inflated tree and keep the result. Each step assigns id before searching, which lets the
    // code after the block report exactly the lookup that failed.
    int id;
    missingId: {
      // The first lookup that returns null breaks out of the labeled block, skipping every later
      // search. With room_fl_pk_left missing, no other id is checked and the message names
      // room_fl_pk_left.
      id = R.id.room_fl_pk_left;
      FrameLayout roomFlPkLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkLeft == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_right;
      FrameLayout roomFlPkRight = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkRight == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_left_num;
      TextView roomTvPkLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkLeftNum == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_right_num;
      TextView roomTvPkRightNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkRightNum == null) {
        break missingId;
      }

      id = R.id.room_ll_pk_progress;
      LinearLayout roomLlPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (roomLlPkProgress == null) {
        break missingId;
      }

      // Every typed lookup also enforces the class. findChildViewById is generic, so a view of a
      // different class under room_view_pk_progress_left throws ClassCastException at this
      // assignment instead of breaking to the missing-id path.
      id = R.id.room_view_pk_progress_left;
      ProgressBar roomViewPkProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomViewPkProgressLeft == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_progress_flag;
      ImageView roomIvPkProgressFlag = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkProgressFlag == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_countdown2;
      ImageView roomIvPkCountdown2 = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkCountdown2 == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_countdown_bg;
      ImageView roomIvPkCountdownBg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkCountdownBg == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_countdown1;
      ImageView roomIvPkCountdown1 = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkCountdown1 == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_tip;
      TextView roomTvPkTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkTip == null) {
        break missingId;
      }

      // Every step repeats the same pattern. Adding a view therefore means a new field, a new
      // constructor parameter and a new step here, all kept in the same relative order.
      id = R.id.room_iv_pk_rule;
      ImageView roomIvPkRule = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkRule == null) {
        break missingId;
      }

      id = R.id.room_ll_pk_toggle;
      LinearLayout roomLlPkToggle = ViewBindings.findChildViewById(rootView, id);
      if (roomLlPkToggle == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_arrow;
      ImageView roomIvPkArrow = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkArrow == null) {
        break missingId;
      }

      id = R.id.room_ll_pk_expand;
      LinearLayout roomLlPkExpand = ViewBindings.findChildViewById(rootView, id);
      if (roomLlPkExpand == null) {
        break missingId;
      }

      id = R.id.room_ll_pk_expand_bottom;
      LinearLayout roomLlPkExpandBottom = ViewBindings.findChildViewById(rootView, id);
      if (roomLlPkExpandBottom == null) {
        break missingId;
      }

      id = R.id.room_ll_pk_collapse;
      LinearLayout roomLlPkCollapse = ViewBindings.findChildViewById(rootView, id);
      if (roomLlPkCollapse == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_match;
      TextView roomTvPkMatch = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkMatch == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_draw_left_avatar;
      ImageView roomIvPkDrawLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkDrawLeftAvatar == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_draw_right_avatar;
      ImageView roomIvPkDrawRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkDrawRightAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_draw_left_title;
      TextView roomTvPkDrawLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkDrawLeftTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_draw_left_num;
      TextView roomTvPkDrawLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkDrawLeftNum == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_draw_right_title;
      TextView roomTvPkDrawRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkDrawRightTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_draw_right_num;
      TextView roomTvPkDrawRightNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkDrawRightNum == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_left_draw;
      FrameLayout roomFlPkLeftDraw = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkLeftDraw == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_right_draw;
      FrameLayout roomFlPkRightDraw = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkRightDraw == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_win_left_avatar;
      ImageView roomIvPkWinLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkWinLeftAvatar == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_fail_right_avatar;
      ImageView roomIvPkFailRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkFailRightAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_win_left_title;
      TextView roomTvPkWinLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkWinLeftTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_win_left_num;
      TextView roomTvPkWinLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkWinLeftNum == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_fail_right_title;
      TextView roomTvPkFailRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkFailRightTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_fail_right_num;
      TextView roomTvPkFailRightNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkFailRightNum == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_left_win;
      FrameLayout roomFlPkLeftWin = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkLeftWin == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_right_fail;
      FrameLayout roomFlPkRightFail = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkRightFail == null) {
        break missingId;
      }

      id = R.id.room_rv_pk_rank;
      RecyclerView roomRvPkRank = ViewBindings.findChildViewById(rootView, id);
      if (roomRvPkRank == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_fail_left_avatar;
      ImageView roomIvPkFailLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkFailLeftAvatar == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_win_right_avatar;
      ImageView roomIvPkWinRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkWinRightAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_fail_left_title;
      TextView roomTvPkFailLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkFailLeftTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_fail_left_num;
      TextView roomTvPkFailLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkFailLeftNum == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_win_right_title;
      TextView roomTvPkWinRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkWinRightTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_win_right_num;
      TextView roomTvPkWinRightNum = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkWinRightNum == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_left_fail;
      FrameLayout roomFlPkLeftFail = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkLeftFail == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_right_win;
      FrameLayout roomFlPkRightWin = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkRightWin == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_tycoon_avatar;
      ImageView roomIvPkTycoonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkTycoonAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_tycoon_nick;
      TextView roomTvPkTycoonNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkTycoonNick == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_local_tycoon;
      FrameLayout roomFlPkLocalTycoon = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkLocalTycoon == null) {
        break missingId;
      }

      id = R.id.room_iv_audio_pk;
      ImageView roomIvAudioPk = ViewBindings.findChildViewById(rootView, id);
      if (roomIvAudioPk == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_draw;
      ImageView roomIvLivePkDraw = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkDraw == null) {
        break missingId;
      }

      id = R.id.room_fl_pk_root;
      FrameLayout roomFlPkRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomFlPkRoot == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_left_avatar;
      ImageView roomIvPkLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkLeftAvatar == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_right_avatar;
      ImageView roomIvPkRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkRightAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_left_title;
      TextView roomTvPkLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkLeftTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_right_title;
      TextView roomTvPkRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkRightTitle == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_points;
      TextView roomTvPkPoints = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkPoints == null) {
        break missingId;
      }

      id = R.id.room_tv_pk_star;
      TextView roomTvPkStar = ViewBindings.findChildViewById(rootView, id);
      if (roomTvPkStar == null) {
        break missingId;
      }

      id = R.id.room_iv_pk_stage;
      ImageView roomIvPkStage = ViewBindings.findChildViewById(rootView, id);
      if (roomIvPkStage == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fifty-seven ids resolved.
      id = R.id.room_pk_contribution_rank;
      View roomPkContributionRank = ViewBindings.findChildViewById(rootView, id);
      if (roomPkContributionRank == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here, even after all lookups succeeded.
      return new RoomViewAudioPkBinding((LinearLayout) rootView, roomFlPkLeft, roomFlPkRight, roomTvPkLeftNum, roomTvPkRightNum, roomLlPkProgress, roomViewPkProgressLeft, roomIvPkProgressFlag, roomIvPkCountdown2, roomIvPkCountdownBg, roomIvPkCountdown1, roomTvPkTip, roomIvPkRule, roomLlPkToggle, roomIvPkArrow, roomLlPkExpand, roomLlPkExpandBottom, roomLlPkCollapse, roomTvPkMatch, roomIvPkDrawLeftAvatar, roomIvPkDrawRightAvatar, roomTvPkDrawLeftTitle, roomTvPkDrawLeftNum, roomTvPkDrawRightTitle, roomTvPkDrawRightNum, roomFlPkLeftDraw, roomFlPkRightDraw, roomIvPkWinLeftAvatar, roomIvPkFailRightAvatar, roomTvPkWinLeftTitle, roomTvPkWinLeftNum, roomTvPkFailRightTitle, roomTvPkFailRightNum, roomFlPkLeftWin, roomFlPkRightFail, roomRvPkRank, roomIvPkFailLeftAvatar, roomIvPkWinRightAvatar, roomTvPkFailLeftTitle, roomTvPkFailLeftNum, roomTvPkWinRightTitle, roomTvPkWinRightNum, roomFlPkLeftFail, roomFlPkRightWin, roomIvPkTycoonAvatar, roomTvPkTycoonNick, roomFlPkLocalTycoon, roomIvAudioPk, roomIvLivePkDraw, roomFlPkRoot, roomIvPkLeftAvatar, roomIvPkRightAvatar, roomTvPkLeftTitle, roomTvPkRightTitle, roomTvPkPoints, roomTvPkStar, roomIvPkStage, roomPkContributionRank);
    }
    // id still holds the failing lookup. If room_tv_pk_star is the first view absent, the message
    // is "Missing required view with ID: " followed by a name of the form
    // package:id/room_tv_pk_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
