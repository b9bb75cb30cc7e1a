/*
 * Holds the 57 child views of the room_view_live_pk layout, under a LinearLayout root, so callers
 * reach them without repeated id lookups. Both inflate overloads funnel into bind. bind looks each
 * view up by id in field order, stops at the first one missing and throws a NullPointerException
 * carrying that id's resource name. Only when every lookup succeeds are the views passed to the
 * private constructor in the same order and stored in final public fields, so a binding never
 * exists partly filled. The root is cast to LinearLayout, so the layout's top element must be one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_view_live_pk: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewLivePkBinding implements ViewBinding {
  /**
   * The root of the layout. getRoot returns it typed as LinearLayout, so callers need no cast to
   * use LinearLayout methods.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks this view up first. When several ids are absent, the error names this one before
   * any other.
   */
  @NonNull
  public final ImageView roomViewLivePkResultBg;

  /**
   * This field and the next three LinearLayouts are bound in the order win left, fail left, fail
   * right, win right. The constructor takes them in that same order, and because they share a
   * type, swapping two arguments would still compile but wire the wrong views.
   */
  @NonNull
  public final LinearLayout roomLlLivePkWinLeft;

  @NonNull
  public final LinearLayout roomLlLivePkFailLeft;

  @NonNull
  public final LinearLayout roomLlLivePkFailRight;

  @NonNull
  public final LinearLayout roomLlLivePkWinRight;

  /**
   * The only field typed ConstraintLayout. findChildViewById is generic, so the cast happens at
   * the assignment in bind, and a view of another class under this id throws ClassCastException
   * there rather than a NullPointerException.
   */
  @NonNull
  public final ConstraintLayout roomClLivePkResult;

  /**
   * The left and right result images are adjacent ImageView fields, and bind looks up the left one
   * first.
   */
  @NonNull
  public final ImageView roomIvLivePkLeftResult;

  @NonNull
  public final ImageView roomIvLivePkRightResult;

  /**
   * This container is declared far from roomIvLivePkTycoonAvatar and roomTvLivePkTycoonNick. Field
   * position follows lookup order, not any grouping by name.
   */
  @NonNull
  public final LinearLayout roomLlLivePkTycoon;

  /**
   * This field and roomFlLiveRightVideo are the only FrameLayout fields. The binding stores them
   * and adds nothing to them.
   */
  @NonNull
  public final FrameLayout roomFlLiveLeftVideo;

  @NonNull
  public final FrameLayout roomFlLiveRightVideo;

  /**
   * The left and right cover images come straight after the two FrameLayouts, in the same
   * left-then-right order.
   */
  @NonNull
  public final ImageView roomIvLiveLeftCover;

  @NonNull
  public final ImageView roomIvLiveRightCover;

  @NonNull
  public final LinearLayout roomLlLivePkContent;

  @NonNull
  public final ImageView roomIvLivePkWinAvatar;

  @NonNull
  public final TextView roomTvLivePkWinNick;

  @NonNull
  public final TextView roomTvLivePkWinTotal;

  @NonNull
  public final ImageView roomIvLivePkWinOtherAvatar;

  @NonNull
  public final TextView roomTvLivePkWinOtherNick;

  @NonNull
  public final TextView roomTvLivePkWinOtherTotal;

  /**
   * This field shares its name stem with the ImageView roomIvLivePkCountdown. The Tv, Iv, Ll, Fl,
   * Cl and Rv prefixes match TextView, ImageView, LinearLayout, FrameLayout, ConstraintLayout and
   * RecyclerView throughout this class, so the prefix tells a caller which type it gets.
   */
  @NonNull
  public final TextView roomTvLivePkCountdown;

  @NonNull
  public final ImageView roomIvLivePkStart;

  /**
   * The tip fields run as two containers followed by their two texts (tip, then timed tip), and
   * the same pattern repeats for the lower pair. Constructor arguments must keep this
   * interleaving.
   */
  @NonNull
  public final LinearLayout roomLlLivePkTip;

  @NonNull
  public final LinearLayout roomLlLivePkTimedTip;

  @NonNull
  public final TextView roomTvLivePkTip;

  @NonNull
  public final TextView roomTvLivePkTimedTip;

  @NonNull
  public final LinearLayout roomLlLivePkLowerTip;

  @NonNull
  public final LinearLayout roomLlLivePkLowerTimedTip;

  @NonNull
  public final TextView roomTvLivePkLowerTip;

  @NonNull
  public final TextView roomTvLivePkLowerTimedTip;

  /**
   * This field is typed ImageView despite the roomView prefix, like roomViewLivePkResultBg. That
   * prefix alone does not fix the type, since it also covers the ProgressBar
   * roomViewLivePkRedProgress.
   */
  @NonNull
  public final ImageView roomViewLivePkDrawBg;

  @NonNull
  public final LinearLayout roomLlLivePkDrawLeft;

  @NonNull
  public final LinearLayout roomLlLivePkDrawRight;

  @NonNull
  public final ImageView roomIvLivePkTycoonAvatar;

  @NonNull
  public final TextView roomTvLivePkTycoonNick;

  /**
   * The user card container and its avatar image are the only two fields with the UserCard stem.
   */
  @NonNull
  public final LinearLayout roomLlLivePkUserCard;

  @NonNull
  public final ImageView roomIvLivePkUserCardAvatar;

  /**
   * Unlike the win group, the fail group is declared with the Other avatar, nick and total before
   * the plain trio. The constructor and the final call in bind follow this order too, so copying
   * the win group's pattern would misplace six arguments.
   */
  @NonNull
  public final ImageView roomIvLivePkFailOtherAvatar;

  @NonNull
  public final TextView roomTvLivePkFailOtherNick;

  @NonNull
  public final TextView roomTvLivePkFailOtherTotal;

  @NonNull
  public final ImageView roomIvLivePkFailAvatar;

  @NonNull
  public final TextView roomTvLivePkFailNick;

  @NonNull
  public final TextView roomTvLivePkFailTotal;

  /**
   * The draw trio returns to the win group's order: the plain avatar, nick and total first, then
   * the Other trio.
   */
  @NonNull
  public final ImageView roomIvLivePkDrawAvatar;

  @NonNull
  public final TextView roomTvLivePkDrawNick;

  @NonNull
  public final TextView roomTvLivePkDrawTotal;

  @NonNull
  public final ImageView roomIvLivePkDrawOtherAvatar;

  @NonNull
  public final TextView roomTvLivePkDrawOtherNick;

  @NonNull
  public final TextView roomTvLivePkDrawOtherTotal;

  @NonNull
  public final ImageView roomIvLivePkCountdown;

  @NonNull
  public final ImageView roomIvLivePkCountdownTip;

  /**
   * The red and blue value texts are consecutive TextView fields, red first. Swapping them in the
   * constructor call would compile but bind each text to the other view.
   */
  @NonNull
  public final TextView roomTvLivePkRedValue;

  @NonNull
  public final TextView roomTvLivePkBlueValue;

  /**
   * The only ProgressBar. The binding sets no range or progress, leaving both to the layout and to
   * callers.
   */
  @NonNull
  public final ProgressBar roomViewLivePkRedProgress;

  @NonNull
  public final ImageView roomIvLivePkVs;

  /**
   * The two RecyclerViews are bound last. The binding gives them no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView roomRvLivePkLeftSeat;

  @NonNull
  public final RecyclerView roomRvLivePkRightSeat;

  /**
   * The constructor is private, so bind is the only entry point, and bind passes only views it has
   * already checked are non-null. Parameters mirror field order exactly.
   */
  private RoomViewLivePkBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomViewLivePkResultBg, @NonNull LinearLayout roomLlLivePkWinLeft, @NonNull LinearLayout roomLlLivePkFailLeft, @NonNull LinearLayout roomLlLivePkFailRight, @NonNull LinearLayout roomLlLivePkWinRight, @NonNull ConstraintLayout roomClLivePkResult, @NonNull ImageView roomIvLivePkLeftResult, @NonNull ImageView roomIvLivePkRightResult, @NonNull LinearLayout roomLlLivePkTycoon, @NonNull FrameLayout roomFlLiveLeftVideo, @NonNull FrameLayout roomFlLiveRightVideo, @NonNull ImageView roomIvLiveLeftCover, @NonNull ImageView roomIvLiveRightCover, @NonNull LinearLayout roomLlLivePkContent, @NonNull ImageView roomIvLivePkWinAvatar, @NonNull TextView roomTvLivePkWinNick, @NonNull TextView roomTvLivePkWinTotal, @NonNull ImageView roomIvLivePkWinOtherAvatar, @NonNull TextView roomTvLivePkWinOtherNick, @NonNull TextView roomTvLivePkWinOtherTotal, @NonNull TextView roomTvLivePkCountdown, @NonNull ImageView roomIvLivePkStart, @NonNull LinearLayout roomLlLivePkTip, @NonNull LinearLayout roomLlLivePkTimedTip, @NonNull TextView roomTvLivePkTip, @NonNull TextView roomTvLivePkTimedTip, @NonNull LinearLayout roomLlLivePkLowerTip, @NonNull LinearLayout roomLlLivePkLowerTimedTip, @NonNull TextView roomTvLivePkLowerTip, @NonNull TextView roomTvLivePkLowerTimedTip, @NonNull ImageView roomViewLivePkDrawBg, @NonNull LinearLayout roomLlLivePkDrawLeft, @NonNull LinearLayout roomLlLivePkDrawRight, @NonNull ImageView roomIvLivePkTycoonAvatar, @NonNull TextView roomTvLivePkTycoonNick, @NonNull LinearLayout roomLlLivePkUserCard, @NonNull ImageView roomIvLivePkUserCardAvatar, @NonNull ImageView roomIvLivePkFailOtherAvatar, @NonNull TextView roomTvLivePkFailOtherNick, @NonNull TextView roomTvLivePkFailOtherTotal, @NonNull ImageView roomIvLivePkFailAvatar, @NonNull TextView roomTvLivePkFailNick, @NonNull TextView roomTvLivePkFailTotal, @NonNull ImageView roomIvLivePkDrawAvatar, @NonNull TextView roomTvLivePkDrawNick, @NonNull TextView roomTvLivePkDrawTotal, @NonNull ImageView roomIvLivePkDrawOtherAvatar, @NonNull TextView roomTvLivePkDrawOtherNick, @NonNull TextView roomTvLivePkDrawOtherTotal, @NonNull ImageView roomIvLivePkCountdown, @NonNull ImageView roomIvLivePkCountdownTip, @NonNull TextView roomTvLivePkRedValue, @NonNull TextView roomTvLivePkBlueValue, @NonNull ProgressBar roomViewLivePkRedProgress, @NonNull ImageView roomIvLivePkVs, @NonNull RecyclerView roomRvLivePkLeftSeat, @NonNull RecyclerView roomRvLivePkRightSeat) {
    this.rootView = rootView;
    this.roomViewLivePkResultBg = roomViewLivePkResultBg;
    this.roomLlLivePkWinLeft = roomLlLivePkWinLeft;
    this.roomLlLivePkFailLeft = roomLlLivePkFailLeft;
    this.roomLlLivePkFailRight = roomLlLivePkFailRight;
    this.roomLlLivePkWinRight = roomLlLivePkWinRight;
    this.roomClLivePkResult = roomClLivePkResult;
    this.roomIvLivePkLeftResult = roomIvLivePkLeftResult;
    this.roomIvLivePkRightResult = roomIvLivePkRightResult;
    this.roomLlLivePkTycoon = roomLlLivePkTycoon;
    this.roomFlLiveLeftVideo = roomFlLiveLeftVideo;
    this.roomFlLiveRightVideo = roomFlLiveRightVideo;
    this.roomIvLiveLeftCover = roomIvLiveLeftCover;
    this.roomIvLiveRightCover = roomIvLiveRightCover;
    this.roomLlLivePkContent = roomLlLivePkContent;
    this.roomIvLivePkWinAvatar = roomIvLivePkWinAvatar;
    this.roomTvLivePkWinNick = roomTvLivePkWinNick;
    this.roomTvLivePkWinTotal = roomTvLivePkWinTotal;
    this.roomIvLivePkWinOtherAvatar = roomIvLivePkWinOtherAvatar;
    this.roomTvLivePkWinOtherNick = roomTvLivePkWinOtherNick;
    this.roomTvLivePkWinOtherTotal = roomTvLivePkWinOtherTotal;
    this.roomTvLivePkCountdown = roomTvLivePkCountdown;
    this.roomIvLivePkStart = roomIvLivePkStart;
    this.roomLlLivePkTip = roomLlLivePkTip;
    this.roomLlLivePkTimedTip = roomLlLivePkTimedTip;
    this.roomTvLivePkTip = roomTvLivePkTip;
    this.roomTvLivePkTimedTip = roomTvLivePkTimedTip;
    this.roomLlLivePkLowerTip = roomLlLivePkLowerTip;
    this.roomLlLivePkLowerTimedTip = roomLlLivePkLowerTimedTip;
    this.roomTvLivePkLowerTip = roomTvLivePkLowerTip;
    this.roomTvLivePkLowerTimedTip = roomTvLivePkLowerTimedTip;
    this.roomViewLivePkDrawBg = roomViewLivePkDrawBg;
    this.roomLlLivePkDrawLeft = roomLlLivePkDrawLeft;
    this.roomLlLivePkDrawRight = roomLlLivePkDrawRight;
    this.roomIvLivePkTycoonAvatar = roomIvLivePkTycoonAvatar;
    this.roomTvLivePkTycoonNick = roomTvLivePkTycoonNick;
    this.roomLlLivePkUserCard = roomLlLivePkUserCard;
    this.roomIvLivePkUserCardAvatar = roomIvLivePkUserCardAvatar;
    this.roomIvLivePkFailOtherAvatar = roomIvLivePkFailOtherAvatar;
    this.roomTvLivePkFailOtherNick = roomTvLivePkFailOtherNick;
    this.roomTvLivePkFailOtherTotal = roomTvLivePkFailOtherTotal;
    this.roomIvLivePkFailAvatar = roomIvLivePkFailAvatar;
    this.roomTvLivePkFailNick = roomTvLivePkFailNick;
    this.roomTvLivePkFailTotal = roomTvLivePkFailTotal;
    this.roomIvLivePkDrawAvatar = roomIvLivePkDrawAvatar;
    this.roomTvLivePkDrawNick = roomTvLivePkDrawNick;
    this.roomTvLivePkDrawTotal = roomTvLivePkDrawTotal;
    this.roomIvLivePkDrawOtherAvatar = roomIvLivePkDrawOtherAvatar;
    this.roomTvLivePkDrawOtherNick = roomTvLivePkDrawOtherNick;
    this.roomTvLivePkDrawOtherTotal = roomTvLivePkDrawOtherTotal;
    this.roomIvLivePkCountdown = roomIvLivePkCountdown;
    this.roomIvLivePkCountdownTip = roomIvLivePkCountdownTip;
    this.roomTvLivePkRedValue = roomTvLivePkRedValue;
    this.roomTvLivePkBlueValue = roomTvLivePkBlueValue;
    this.roomViewLivePkRedProgress = roomViewLivePkRedProgress;
    this.roomIvLivePkVs = roomIvLivePkVs;
    this.roomRvLivePkLeftSeat = roomRvLivePkLeftSeat;
    this.roomRvLivePkRightSeat = roomRvLivePkRightSeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means LayoutInflater has no parent from which to build
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent still
    // shapes the root's layout parameters, and attaching is done separately below. Done this way,
    // bind receives the layout's own root, whereas LayoutInflater returns the parent when it
    // attaches.
    View root = inflater.inflate(R.layout.room_view_live_pk, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // lookup runs.
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws for a missing id, the parent
    // keeps the added view.
    return bind(root);
  }

  @NonNull
  public static RoomViewLivePkBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. The error path reads it to name the view that came
    // back null.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path.
    // The only other way out is the return inside it.
    missingId: {
      // Each step assigns id before the lookup, so a break leaves id on exactly the view that was
      // not found. findChildViewById searches the root's children, not the root, so an id on the
      // root itself would not satisfy a lookup.
      id = R.id.room_view_live_pk_result_bg;
      ImageView roomViewLivePkResultBg = ViewBindings.findChildViewById(rootView, id);
      if (roomViewLivePkResultBg == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_win_left;
      LinearLayout roomLlLivePkWinLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkWinLeft == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_fail_left;
      LinearLayout roomLlLivePkFailLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkFailLeft == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_fail_right;
      LinearLayout roomLlLivePkFailRight = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkFailRight == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_win_right;
      LinearLayout roomLlLivePkWinRight = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkWinRight == null) {
        break missingId;
      }

      // The lookup returns a generic type, so a view with this id that is not a ConstraintLayout
      // fails with ClassCastException on this line.
      id = R.id.room_cl_live_pk_result;
      ConstraintLayout roomClLivePkResult = ViewBindings.findChildViewById(rootView, id);
      if (roomClLivePkResult == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_left_result;
      ImageView roomIvLivePkLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkLeftResult == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_right_result;
      ImageView roomIvLivePkRightResult = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkRightResult == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_tycoon;
      LinearLayout roomLlLivePkTycoon = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkTycoon == null) {
        break missingId;
      }

      // No lookup depends on an earlier one. Order only decides which missing id the exception
      // reports first.
      id = R.id.room_fl_live_left_video;
      FrameLayout roomFlLiveLeftVideo = ViewBindings.findChildViewById(rootView, id);
      if (roomFlLiveLeftVideo == null) {
        break missingId;
      }

      id = R.id.room_fl_live_right_video;
      FrameLayout roomFlLiveRightVideo = ViewBindings.findChildViewById(rootView, id);
      if (roomFlLiveRightVideo == null) {
        break missingId;
      }

      id = R.id.room_iv_live_left_cover;
      ImageView roomIvLiveLeftCover = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveLeftCover == null) {
        break missingId;
      }

      id = R.id.room_iv_live_right_cover;
      ImageView roomIvLiveRightCover = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveRightCover == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_content;
      LinearLayout roomLlLivePkContent = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkContent == null) {
        break missingId;
      }

      // If two descendants share an id, the lookup binds the first match it finds while walking
      // the root's children in order.
      id = R.id.room_iv_live_pk_win_avatar;
      ImageView roomIvLivePkWinAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkWinAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_win_nick;
      TextView roomTvLivePkWinNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkWinNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_win_total;
      TextView roomTvLivePkWinTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkWinTotal == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_win_other_avatar;
      ImageView roomIvLivePkWinOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkWinOtherAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_win_other_nick;
      TextView roomTvLivePkWinOtherNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkWinOtherNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_win_other_total;
      TextView roomTvLivePkWinOtherTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkWinOtherTotal == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_countdown;
      TextView roomTvLivePkCountdown = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkCountdown == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_start;
      ImageView roomIvLivePkStart = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkStart == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_tip;
      LinearLayout roomLlLivePkTip = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkTip == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_timed_tip;
      LinearLayout roomLlLivePkTimedTip = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkTimedTip == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_tip;
      TextView roomTvLivePkTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkTip == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_timed_tip;
      TextView roomTvLivePkTimedTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkTimedTip == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_lower_tip;
      LinearLayout roomLlLivePkLowerTip = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkLowerTip == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_lower_timed_tip;
      LinearLayout roomLlLivePkLowerTimedTip = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkLowerTimedTip == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_lower_tip;
      TextView roomTvLivePkLowerTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkLowerTip == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_lower_timed_tip;
      TextView roomTvLivePkLowerTimedTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkLowerTimedTip == null) {
        break missingId;
      }

      id = R.id.room_view_live_pk_draw_bg;
      ImageView roomViewLivePkDrawBg = ViewBindings.findChildViewById(rootView, id);
      if (roomViewLivePkDrawBg == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_draw_left;
      LinearLayout roomLlLivePkDrawLeft = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkDrawLeft == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_draw_right;
      LinearLayout roomLlLivePkDrawRight = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkDrawRight == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_tycoon_avatar;
      ImageView roomIvLivePkTycoonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkTycoonAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_tycoon_nick;
      TextView roomTvLivePkTycoonNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkTycoonNick == null) {
        break missingId;
      }

      id = R.id.room_ll_live_pk_user_card;
      LinearLayout roomLlLivePkUserCard = ViewBindings.findChildViewById(rootView, id);
      if (roomLlLivePkUserCard == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_user_card_avatar;
      ImageView roomIvLivePkUserCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkUserCardAvatar == null) {
        break missingId;
      }

      // The fail group is looked up Other-first, matching its field order. The same applies to the
      // constructor call below.
      id = R.id.room_iv_live_pk_fail_other_avatar;
      ImageView roomIvLivePkFailOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkFailOtherAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_fail_other_nick;
      TextView roomTvLivePkFailOtherNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkFailOtherNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_fail_other_total;
      TextView roomTvLivePkFailOtherTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkFailOtherTotal == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_fail_avatar;
      ImageView roomIvLivePkFailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkFailAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_fail_nick;
      TextView roomTvLivePkFailNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkFailNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_fail_total;
      TextView roomTvLivePkFailTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkFailTotal == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_draw_avatar;
      ImageView roomIvLivePkDrawAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkDrawAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_draw_nick;
      TextView roomTvLivePkDrawNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkDrawNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_draw_total;
      TextView roomTvLivePkDrawTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkDrawTotal == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_draw_other_avatar;
      ImageView roomIvLivePkDrawOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkDrawOtherAvatar == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_draw_other_nick;
      TextView roomTvLivePkDrawOtherNick = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkDrawOtherNick == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_draw_other_total;
      TextView roomTvLivePkDrawOtherTotal = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkDrawOtherTotal == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_countdown;
      ImageView roomIvLivePkCountdown = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkCountdown == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_countdown_tip;
      ImageView roomIvLivePkCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkCountdownTip == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_red_value;
      TextView roomTvLivePkRedValue = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkRedValue == null) {
        break missingId;
      }

      id = R.id.room_tv_live_pk_blue_value;
      TextView roomTvLivePkBlueValue = ViewBindings.findChildViewById(rootView, id);
      if (roomTvLivePkBlueValue == null) {
        break missingId;
      }

      // The ProgressBar lookup is the only one typed ProgressBar. The same ClassCastException rule
      // applies if the layout puts another class here.
      id = R.id.room_view_live_pk_red_progress;
      ProgressBar roomViewLivePkRedProgress = ViewBindings.findChildViewById(rootView, id);
      if (roomViewLivePkRedProgress == null) {
        break missingId;
      }

      id = R.id.room_iv_live_pk_vs;
      ImageView roomIvLivePkVs = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLivePkVs == null) {
        break missingId;
      }

      // The two RecyclerViews are the final lookups. Both must exist before any binding is built,
      // even though every other view has already been found.
      id = R.id.room_rv_live_pk_left_seat;
      RecyclerView roomRvLivePkLeftSeat = ViewBindings.findChildViewById(rootView, id);
      if (roomRvLivePkLeftSeat == null) {
        break missingId;
      }

      id = R.id.room_rv_live_pk_right_seat;
      RecyclerView roomRvLivePkRightSeat = ViewBindings.findChildViewById(rootView, id);
      if (roomRvLivePkRightSeat == null) {
        break missingId;
      }

      // Reached only when all 57 lookups succeeded. Arguments must follow the constructor's
      // parameter order, and runs of neighbours with the same type would let a swap compile
      // silently.
      return new RoomViewLivePkBinding((LinearLayout) rootView, roomViewLivePkResultBg, roomLlLivePkWinLeft, roomLlLivePkFailLeft, roomLlLivePkFailRight, roomLlLivePkWinRight, roomClLivePkResult, roomIvLivePkLeftResult, roomIvLivePkRightResult, roomLlLivePkTycoon, roomFlLiveLeftVideo, roomFlLiveRightVideo, roomIvLiveLeftCover, roomIvLiveRightCover, roomLlLivePkContent, roomIvLivePkWinAvatar, roomTvLivePkWinNick, roomTvLivePkWinTotal, roomIvLivePkWinOtherAvatar, roomTvLivePkWinOtherNick, roomTvLivePkWinOtherTotal, roomTvLivePkCountdown, roomIvLivePkStart, roomLlLivePkTip, roomLlLivePkTimedTip, roomTvLivePkTip, roomTvLivePkTimedTip, roomLlLivePkLowerTip, roomLlLivePkLowerTimedTip, roomTvLivePkLowerTip, roomTvLivePkLowerTimedTip, roomViewLivePkDrawBg, roomLlLivePkDrawLeft, roomLlLivePkDrawRight, roomIvLivePkTycoonAvatar, roomTvLivePkTycoonNick, roomLlLivePkUserCard, roomIvLivePkUserCardAvatar, roomIvLivePkFailOtherAvatar, roomTvLivePkFailOtherNick, roomTvLivePkFailOtherTotal, roomIvLivePkFailAvatar, roomTvLivePkFailNick, roomTvLivePkFailTotal, roomIvLivePkDrawAvatar, roomTvLivePkDrawNick, roomTvLivePkDrawTotal, roomIvLivePkDrawOtherAvatar, roomTvLivePkDrawOtherNick, roomTvLivePkDrawOtherTotal, roomIvLivePkCountdown, roomIvLivePkCountdownTip, roomTvLivePkRedValue, roomTvLivePkBlueValue, roomViewLivePkRedProgress, roomIvLivePkVs, roomRvLivePkLeftSeat, roomRvLivePkRightSeat);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/ followed by the missing entry, for example id/room_iv_live_pk_vs when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. It
    // signals a layout lacking a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
