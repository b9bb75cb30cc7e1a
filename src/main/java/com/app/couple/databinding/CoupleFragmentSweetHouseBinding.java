/*
 * Wraps the inflated couple_fragment_sweet_house layout, whose root is a LinearLayout, and exposes
 * 29 descendant views as final fields, including an AnimView and three RecyclerViews. The two
 * inflate methods create the view tree and pass it to bind. bind resolves every ID in a fixed
 * order and constructs the binding only after all are found, so no field is ever null. The first
 * missing ID instead ends the lookups, and its resource name is thrown in a NullPointerException.
 * The object only holds view references; any content and state live in the views themselves.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds layout couple_fragment_sweet_house: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleFragmentSweetHouseBinding implements ViewBinding {
  /**
   * The same view bind was given, returned as-is by getRoot; every other field was found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AnimView, so the couple_vap_house entry in the layout must be that class or a
   * subclass; a plain View there makes bind throw ClassCastException.
   */
  @NonNull
  public final AnimView coupleVapHouse;

  @NonNull
  public final TextView coupleTvLeftNick;

  @NonNull
  public final TextView coupleTvRightNick;

  @NonNull
  public final ImageView coupleIvLeftAvatar;

  @NonNull
  public final ImageView coupleIvLeftAvatarSmall;

  @NonNull
  public final TextView coupleTvSweetPoints;

  @NonNull
  public final TextView coupleTvLevel;

  /**
   * Typed only as View, so any widget under this ID binds, and callers get just the View methods
   * without a cast.
   */
  @NonNull
  public final View coupleViewProgressMask;

  @NonNull
  public final ImageView coupleIvRightAvatar;

  @NonNull
  public final ImageView coupleIvRightAvatarSmall;

  @NonNull
  public final TextView coupleTvCpDays;

  @NonNull
  public final LinearLayout coupleLockLayout;

  @NonNull
  public final TextView coupleTvLockTip;

  @NonNull
  public final ImageView coupleIvHouseBg;

  @NonNull
  public final RecyclerView coupleRvLeftGift;

  @NonNull
  public final RecyclerView coupleRvRightGift;

  @NonNull
  public final RecyclerView coupleRvInvite;

  /**
   * coupleLeftGiftEmpty and coupleRightGiftEmpty are also plain View fields, so the layout may
   * place any widget type under those IDs.
   */
  @NonNull
  public final View coupleLeftGiftEmpty;

  @NonNull
  public final View coupleRightGiftEmpty;

  @NonNull
  public final TextView coupleTvLeftGiftTotal;

  @NonNull
  public final TextView coupleTvRightGiftTotal;

  /**
   * coupleBoundLayout, coupleLockLayout and the two user layouts are typed LinearLayout, so those
   * layout entries must be LinearLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout coupleBoundLayout;

  @NonNull
  public final TextView coupleTvTitle;

  @NonNull
  public final ImageView coupleIvRank;

  @NonNull
  public final TextView coupleTvRank;

  @NonNull
  public final LinearLayout coupleLeftUserLayout;

  @NonNull
  public final LinearLayout coupleRightUserLayout;

  @NonNull
  public final ImageView coupleIvTravel;

  @NonNull
  public final TextView coupleTvTravel;

  /**
   * Private, so instances come only from bind, which passes arguments only after checking each for
   * null.
   */
  private CoupleFragmentSweetHouseBinding(@NonNull LinearLayout rootView, @NonNull AnimView coupleVapHouse,
      @NonNull TextView coupleTvLeftNick,
      @NonNull TextView coupleTvRightNick,
      @NonNull ImageView coupleIvLeftAvatar,
      @NonNull ImageView coupleIvLeftAvatarSmall,
      @NonNull TextView coupleTvSweetPoints,
      @NonNull TextView coupleTvLevel,
      @NonNull View coupleViewProgressMask,
      @NonNull ImageView coupleIvRightAvatar,
      @NonNull ImageView coupleIvRightAvatarSmall,
      @NonNull TextView coupleTvCpDays,
      @NonNull LinearLayout coupleLockLayout,
      @NonNull TextView coupleTvLockTip,
      @NonNull ImageView coupleIvHouseBg,
      @NonNull RecyclerView coupleRvLeftGift,
      @NonNull RecyclerView coupleRvRightGift,
      @NonNull RecyclerView coupleRvInvite,
      @NonNull View coupleLeftGiftEmpty,
      @NonNull View coupleRightGiftEmpty,
      @NonNull TextView coupleTvLeftGiftTotal,
      @NonNull TextView coupleTvRightGiftTotal,
      @NonNull LinearLayout coupleBoundLayout,
      @NonNull TextView coupleTvTitle,
      @NonNull ImageView coupleIvRank,
      @NonNull TextView coupleTvRank,
      @NonNull LinearLayout coupleLeftUserLayout,
      @NonNull LinearLayout coupleRightUserLayout,
      @NonNull ImageView coupleIvTravel,
      @NonNull TextView coupleTvTravel) {
    // Field order here is irrelevant: all fields are final and none is read inside the
    // constructor, so rootView and coupleVapHouse being assigned last has no effect.
    this.coupleTvLeftNick = coupleTvLeftNick;
    this.coupleTvRightNick = coupleTvRightNick;
    this.coupleIvLeftAvatar = coupleIvLeftAvatar;
    this.coupleIvLeftAvatarSmall = coupleIvLeftAvatarSmall;
    this.coupleTvSweetPoints = coupleTvSweetPoints;
    this.coupleTvLevel = coupleTvLevel;
    this.coupleViewProgressMask = coupleViewProgressMask;
    this.coupleIvRightAvatar = coupleIvRightAvatar;
    this.coupleIvRightAvatarSmall = coupleIvRightAvatarSmall;
    this.coupleTvCpDays = coupleTvCpDays;
    this.coupleLockLayout = coupleLockLayout;
    this.coupleTvLockTip = coupleTvLockTip;
    this.coupleIvHouseBg = coupleIvHouseBg;
    this.coupleRvLeftGift = coupleRvLeftGift;
    this.coupleRvRightGift = coupleRvRightGift;
    this.coupleRvInvite = coupleRvInvite;
    this.coupleLeftGiftEmpty = coupleLeftGiftEmpty;
    this.coupleRightGiftEmpty = coupleRightGiftEmpty;
    this.coupleTvLeftGiftTotal = coupleTvLeftGiftTotal;
    this.coupleTvRightGiftTotal = coupleTvRightGiftTotal;
    this.coupleBoundLayout = coupleBoundLayout;
    this.coupleTvTitle = coupleTvTitle;
    this.coupleIvRank = coupleIvRank;
    this.coupleTvRank = coupleTvRank;
    this.coupleLeftUserLayout = coupleLeftUserLayout;
    this.coupleRightUserLayout = coupleRightUserLayout;
    this.coupleIvTravel = coupleIvTravel;
    this.coupleTvTravel = coupleTvTravel;
    this.rootView = rootView;
    this.coupleVapHouse = coupleVapHouse;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFragmentSweetHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container type to build layout parameters from, so
    // the root's XML layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the attach step calls addView on
   * it. When parent is given but attachToParent is false, the root gets layout parameters from
   * parent yet stays detached.
   */
  @NonNull
  public static CoupleFragmentSweetHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is passed even when attaching, because inflate with true returns parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.couple_fragment_sweet_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, including one from the inflate methods. The root must be a LinearLayout
   * whose descendants carry every ID looked up below.
   */
  @NonNull
  public static CoupleFragmentSweetHouseBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Serves as the single failure exit: a null result breaks to the throw, while full success
    // returns from inside and never reaches it.
    missingId: {
      id = R.id.couple_vap_house;
      // findChildViewById searches rootView's descendants and returns null if none matches. The
      // cast to AnimView at this assignment makes a wrong-type view throw here rather than take
      // the null path.
      AnimView coupleVapHouse = ViewBindings.findChildViewById(rootView, id);
      if (coupleVapHouse == null) {
        break missingId;
      }

      id = R.id.couple_tv_left_nick;
      TextView coupleTvLeftNick = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvLeftNick == null) {
        break missingId;
      }

      id = R.id.couple_tv_right_nick;
      TextView coupleTvRightNick = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvRightNick == null) {
        break missingId;
      }

      id = R.id.couple_iv_left_avatar;
      ImageView coupleIvLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvLeftAvatar == null) {
        break missingId;
      }

      id = R.id.couple_iv_left_avatar_small;
      ImageView coupleIvLeftAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvLeftAvatarSmall == null) {
        break missingId;
      }

      id = R.id.couple_tv_sweet_points;
      TextView coupleTvSweetPoints = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvSweetPoints == null) {
        break missingId;
      }

      id = R.id.couple_tv_level;
      TextView coupleTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvLevel == null) {
        break missingId;
      }

      id = R.id.couple_view_progress_mask;
      View coupleViewProgressMask = ViewBindings.findChildViewById(rootView, id);
      if (coupleViewProgressMask == null) {
        break missingId;
      }

      id = R.id.couple_iv_right_avatar;
      ImageView coupleIvRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvRightAvatar == null) {
        break missingId;
      }

      id = R.id.couple_iv_right_avatar_small;
      ImageView coupleIvRightAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvRightAvatarSmall == null) {
        break missingId;
      }

      id = R.id.couple_tv_cp_days;
      TextView coupleTvCpDays = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvCpDays == null) {
        break missingId;
      }

      id = R.id.couple_lock_layout;
      LinearLayout coupleLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleLockLayout == null) {
        break missingId;
      }

      id = R.id.couple_tv_lock_tip;
      TextView coupleTvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvLockTip == null) {
        break missingId;
      }

      id = R.id.couple_iv_house_bg;
      ImageView coupleIvHouseBg = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvHouseBg == null) {
        break missingId;
      }

      // The three RecyclerView lookups follow the same rule: only the first missing one is
      // reported. For example, if couple_rv_left_gift and couple_rv_invite were both absent, the
      // message would name couple_rv_left_gift.
      id = R.id.couple_rv_left_gift;
      RecyclerView coupleRvLeftGift = ViewBindings.findChildViewById(rootView, id);
      if (coupleRvLeftGift == null) {
        break missingId;
      }

      id = R.id.couple_rv_right_gift;
      RecyclerView coupleRvRightGift = ViewBindings.findChildViewById(rootView, id);
      if (coupleRvRightGift == null) {
        break missingId;
      }

      id = R.id.couple_rv_invite;
      RecyclerView coupleRvInvite = ViewBindings.findChildViewById(rootView, id);
      if (coupleRvInvite == null) {
        break missingId;
      }

      id = R.id.couple_left_gift_empty;
      View coupleLeftGiftEmpty = ViewBindings.findChildViewById(rootView, id);
      if (coupleLeftGiftEmpty == null) {
        break missingId;
      }

      id = R.id.couple_right_gift_empty;
      View coupleRightGiftEmpty = ViewBindings.findChildViewById(rootView, id);
      if (coupleRightGiftEmpty == null) {
        break missingId;
      }

      id = R.id.couple_tv_left_gift_total;
      TextView coupleTvLeftGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvLeftGiftTotal == null) {
        break missingId;
      }

      id = R.id.couple_tv_right_gift_total;
      TextView coupleTvRightGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvRightGiftTotal == null) {
        break missingId;
      }

      id = R.id.couple_bound_layout;
      LinearLayout coupleBoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleBoundLayout == null) {
        break missingId;
      }

      id = R.id.couple_tv_title;
      TextView coupleTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvTitle == null) {
        break missingId;
      }

      id = R.id.couple_iv_rank;
      ImageView coupleIvRank = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvRank == null) {
        break missingId;
      }

      id = R.id.couple_tv_rank;
      TextView coupleTvRank = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvRank == null) {
        break missingId;
      }

      id = R.id.couple_left_user_layout;
      LinearLayout coupleLeftUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleLeftUserLayout == null) {
        break missingId;
      }

      id = R.id.couple_right_user_layout;
      LinearLayout coupleRightUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (coupleRightUserLayout == null) {
        break missingId;
      }

      id = R.id.couple_iv_travel;
      ImageView coupleIvTravel = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvTravel == null) {
        break missingId;
      }

      id = R.id.couple_tv_travel;
      TextView coupleTvTravel = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvTravel == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeeded. The LinearLayout cast can still throw
      // ClassCastException if the layout's top element is another type.
      return new CoupleFragmentSweetHouseBinding((LinearLayout) rootView, coupleVapHouse, coupleTvLeftNick, coupleTvRightNick, coupleIvLeftAvatar, coupleIvLeftAvatarSmall, coupleTvSweetPoints, coupleTvLevel, coupleViewProgressMask, coupleIvRightAvatar, coupleIvRightAvatarSmall, coupleTvCpDays, coupleLockLayout, coupleTvLockTip, coupleIvHouseBg, coupleRvLeftGift, coupleRvRightGift, coupleRvInvite, coupleLeftGiftEmpty, coupleRightGiftEmpty, coupleTvLeftGiftTotal, coupleTvRightGiftTotal, coupleBoundLayout, coupleTvTitle, coupleIvRank, coupleTvRank, coupleLeftUserLayout, coupleRightUserLayout, coupleIvTravel, coupleTvTravel);
    }
    // getResourceName turns the recorded numeric ID into a package:type/entry string, for example
    // one ending in id/couple_tv_travel when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The method exits by throwing, so no partly built binding exists. Callers that can tolerate a
    // missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
