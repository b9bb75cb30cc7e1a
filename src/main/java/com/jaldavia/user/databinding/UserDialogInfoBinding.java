/*
 * Exposes the child views of one inflated layout, whose root is a ConstraintLayout, as final
 * fields. bind walks a fixed sequence of required ids below the root and stops at the first absent
 * one, throwing a NullPointerException that names it. When all of them are found, bind casts the
 * root and passes every view to the private constructor in the same order. The constructor also
 * looks up a further set of views directly on the root, without checks. The inflate methods build
 * the layout from a resource and route it through bind, so every instance comes from bind.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.fans.FansView;
import com.jaldavia.mobile.ui.medal.widget.MedalEntranceView;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.widget.CpAvatarView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.user.R;
import com.flyco.roundview.RoundFrameLayout;

public final class UserDialogInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view given to bind, cast to
   * ConstraintLayout; for inflate it is the freshly inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and each public one down to rankBadgeIcon is final and is set from a lookup that
   * bind has already checked for null. It keeps pointing at the view found at bind time even if
   * the hierarchy changes later.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout pendantFrame;

  @NonNull
  public final FrameLayout decorFrame;

  @NonNull
  public final FrameLayout bubbleFrame;

  @NonNull
  public final FrameLayout ribbonFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView honorIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ImageView nobleIcon;

  @NonNull
  public final ImageView fanBadgeIcon;

  @NonNull
  public final ImageView decorIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final LinearLayout medalsRow;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * Declared with a custom view type. bind assigns the generic lookup result to this type, so a
   * view with the same id but an unrelated class fails there with ClassCastException rather than
   * with the missing-view message.
   */
  @NonNull
  public final MedalEntranceView medalEntranceView;

  @NonNull
  public final RoundFrameLayout cardFrame;

  @NonNull
  public final RoundFrameLayout cardBackground;

  @NonNull
  public final RelativeLayout followRow;

  @NonNull
  public final RoundFrameLayout tagFrame;

  @NonNull
  public final RoundFrameLayout stampFrame;

  @NonNull
  public final RoundFrameLayout sealFrame;

  @NonNull
  public final RoundFrameLayout ribbonTagFrame;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final MarqueeTextView nicknameMarquee;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final MarqueeTextView signatureMarquee;

  /**
   * The same typing rule as for the other custom views applies: the view under this id must be
   * this class or a subclass of it.
   */
  @NonNull
  public final CpAvatarView cpAvatarView;

  @NonNull
  public final FrameLayout giftFrame;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView wealthIcon;

  @NonNull
  public final ImageView charmIcon;

  @NonNull
  public final ImageView auraIcon;

  @NonNull
  public final ImageView wingIcon;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LinearLayout ornamentRow;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout gloryRow;

  @NonNull
  public final LinearLayout honorRow;

  @NonNull
  public final UserSubInfoListView subInfoList;

  @NonNull
  public final MyMulTextView bioText;

  @NonNull
  public final MyMulTextView tagsText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final FansView fansView;

  @NonNull
  public final ImageView rankBadgeIcon;

  /**
   * This field and the eleven after it are not part of bind's required set. The constructor fills
   * them with findViewById on the root, which returns null when the id is absent, so bind succeeds
   * without them and these fields can then hold null.
   */
  @NonNull
  public final android.widget.FrameLayout flSeat;

  @NonNull
  public final android.widget.FrameLayout flCharmClean;

  @NonNull
  public final android.widget.FrameLayout flMicMute;

  @NonNull
  public final android.widget.FrameLayout flKick;

  @NonNull
  public final android.widget.FrameLayout flHostSet;

  @NonNull
  public final android.widget.FrameLayout flBoss;

  /**
   * The fully qualified type names here resolve to the same classes as the imported ones.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoomAction;

  @NonNull
  public final android.widget.RelativeLayout rlKick;

  @NonNull
  public final android.widget.RelativeLayout rlHostSet;

  @NonNull
  public final android.widget.RelativeLayout rlBoss;

  @NonNull
  public final android.widget.RelativeLayout rlMicMute;

  @NonNull
  public final android.widget.TextView vipTitleText;

  /**
   * Called only from bind, after every argument has passed its null check. Many parameters share a
   * type (FrameLayout, ImageView, LinearLayout and others), so the argument list in bind must
   * match this order exactly; a swapped pair would still compile but would wire each field to the
   * other's view.
   */
  private UserDialogInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull LinearLayout infoContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull FrameLayout avatarFrame, @NonNull FrameLayout pendantFrame,
      @NonNull FrameLayout decorFrame, @NonNull FrameLayout bubbleFrame,
      @NonNull FrameLayout ribbonFrame, @NonNull FrameLayout badgeFrame,
      @NonNull ImageView genderIcon, @NonNull ImageView vipIcon, @NonNull ImageView levelIcon,
      @NonNull ImageView honorIcon, @NonNull ImageView sexIcon, @NonNull ImageView nobleIcon,
      @NonNull ImageView fanBadgeIcon, @NonNull ImageView decorIcon, @NonNull ImageView flagIcon,
      @NonNull ImageView crownIcon, @NonNull LinearLayout tagsRow, @NonNull LinearLayout statsRow,
      @NonNull LinearLayout medalsRow, @NonNull LinearLayout actionsRow,
      @NonNull LinearLayout infoRow, @NonNull MedalEntranceView medalEntranceView,
      @NonNull RoundFrameLayout cardFrame, @NonNull RoundFrameLayout cardBackground,
      @NonNull RelativeLayout followRow, @NonNull RoundFrameLayout tagFrame,
      @NonNull RoundFrameLayout stampFrame, @NonNull RoundFrameLayout sealFrame,
      @NonNull RoundFrameLayout ribbonTagFrame, @NonNull RelativeLayout topRow,
      @NonNull RelativeLayout bottomRow, @NonNull View dividerView, @NonNull TextView nicknameText,
      @NonNull MarqueeTextView nicknameMarquee, @NonNull TextView ageText,
      @NonNull MarqueeTextView signatureMarquee, @NonNull CpAvatarView cpAvatarView,
      @NonNull FrameLayout giftFrame, @NonNull TextView idText, @NonNull TextView subtitleText,
      @NonNull ImageView starIcon, @NonNull ImageView wealthIcon, @NonNull ImageView charmIcon,
      @NonNull ImageView auraIcon, @NonNull ImageView wingIcon, @NonNull ImageView rankIcon,
      @NonNull LinearLayout ornamentRow, @NonNull LevelView levelView,
      @NonNull LinearLayout gloryRow, @NonNull LinearLayout honorRow,
      @NonNull UserSubInfoListView subInfoList, @NonNull MyMulTextView bioText,
      @NonNull MyMulTextView tagsText, @NonNull TextView extraText, @NonNull FansView fansView,
      @NonNull ImageView rankBadgeIcon) {
    this.rootView = rootView;
    // These lookups use the constructor's rootView argument, the same object stored just above.
    // findViewById first tests the root itself, then searches its subtree and returns the first
    // view that matches.
    this.flSeat = rootView.findViewById(R.id.fl_seat);
    this.flCharmClean = rootView.findViewById(R.id.fl_charm_clean);
    this.flMicMute = rootView.findViewById(R.id.fl_mic_mute);
    this.flKick = rootView.findViewById(R.id.fl_kick);
    this.flHostSet = rootView.findViewById(R.id.fl_host_set);
    this.flBoss = rootView.findViewById(R.id.fl_boss);
    this.clRoomAction = rootView.findViewById(R.id.cl_room_action);
    this.rlKick = rootView.findViewById(R.id.rl_kick);
    this.rlHostSet = rootView.findViewById(R.id.rl_host_set);
    this.rlBoss = rootView.findViewById(R.id.rl_boss);
    this.rlMicMute = rootView.findViewById(R.id.rl_mic_mute);
    this.vipTitleText = rootView.findViewById(R.id.vip_title_text);
    // One-to-one copies of the checked arguments; each field takes the parameter of the same name.
    this.headerDivider = headerDivider;
    this.infoContainer = infoContainer;
    this.mainContainer = mainContainer;
    this.avatarFrame = avatarFrame;
    this.pendantFrame = pendantFrame;
    this.decorFrame = decorFrame;
    this.bubbleFrame = bubbleFrame;
    this.ribbonFrame = ribbonFrame;
    this.badgeFrame = badgeFrame;
    this.genderIcon = genderIcon;
    this.vipIcon = vipIcon;
    this.levelIcon = levelIcon;
    this.honorIcon = honorIcon;
    this.sexIcon = sexIcon;
    this.nobleIcon = nobleIcon;
    this.fanBadgeIcon = fanBadgeIcon;
    this.decorIcon = decorIcon;
    this.flagIcon = flagIcon;
    this.crownIcon = crownIcon;
    this.tagsRow = tagsRow;
    this.statsRow = statsRow;
    this.medalsRow = medalsRow;
    this.actionsRow = actionsRow;
    this.infoRow = infoRow;
    this.medalEntranceView = medalEntranceView;
    this.cardFrame = cardFrame;
    this.cardBackground = cardBackground;
    this.followRow = followRow;
    this.tagFrame = tagFrame;
    this.stampFrame = stampFrame;
    this.sealFrame = sealFrame;
    this.ribbonTagFrame = ribbonTagFrame;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.dividerView = dividerView;
    this.nicknameText = nicknameText;
    this.nicknameMarquee = nicknameMarquee;
    this.ageText = ageText;
    this.signatureMarquee = signatureMarquee;
    this.cpAvatarView = cpAvatarView;
    this.giftFrame = giftFrame;
    this.idText = idText;
    this.subtitleText = subtitleText;
    this.starIcon = starIcon;
    this.wealthIcon = wealthIcon;
    this.charmIcon = charmIcon;
    this.auraIcon = auraIcon;
    this.wingIcon = wingIcon;
    this.rankIcon = rankIcon;
    this.ornamentRow = ornamentRow;
    this.levelView = levelView;
    this.gloryRow = gloryRow;
    this.honorRow = honorRow;
    this.subInfoList = subInfoList;
    this.bioText = bioText;
    this.tagsText = tagsText;
    this.extraText = extraText;
    this.fansView = fansView;
    this.rankBadgeIcon = rankBadgeIcon;
  }

  /**
   * Satisfies ViewBinding. The narrowed return type lets callers use the root as a
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts a view inflated elsewhere as well as the one produced by inflate. The root must be a
   * ConstraintLayout and must contain every required id below it. A view that has a required id
   * but the wrong class throws ClassCastException at its assignment, before any later id is
   * checked.
   */
  @NonNull
  public static UserDialogInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it still holds the id that failed. For
      // example, if the first lookup succeeds and no view below the root carries R.id.w, the check
      // after that lookup breaks with id equal to R.id.w, the remaining lookups are skipped, and
      // the thrown message names that resource.
      id = R.id.h;
      // ViewBindings.findChildViewById searches the root's descendants and, unlike findViewById,
      // does not return the root itself. If the root is not a ViewGroup it finds nothing, so bind
      // then reports R.id.h as missing.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.w;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.z;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.p0;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.q0;
      FrameLayout pendantFrame = ViewBindings.findChildViewById(rootView, id);
      if (pendantFrame == null) {
        break missingId;
      }

      id = R.id.s0;
      FrameLayout decorFrame = ViewBindings.findChildViewById(rootView, id);
      if (decorFrame == null) {
        break missingId;
      }

      id = R.id.t0;
      FrameLayout bubbleFrame = ViewBindings.findChildViewById(rootView, id);
      if (bubbleFrame == null) {
        break missingId;
      }

      id = R.id.v0;
      FrameLayout ribbonFrame = ViewBindings.findChildViewById(rootView, id);
      if (ribbonFrame == null) {
        break missingId;
      }

      id = R.id.w0;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported. When several views are absent, only
      // the first one in this sequence is named, so adding one missing view can expose the next
      // one on a later run.
      id = R.id.G1;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.I1;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.S1;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.T1;
      ImageView honorIcon = ViewBindings.findChildViewById(rootView, id);
      if (honorIcon == null) {
        break missingId;
      }

      id = R.id.Z1;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.f2;
      ImageView fanBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fanBadgeIcon == null) {
        break missingId;
      }

      id = R.id.n2;
      ImageView decorIcon = ViewBindings.findChildViewById(rootView, id);
      if (decorIcon == null) {
        break missingId;
      }

      id = R.id.t2;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.H2;
      LinearLayout tagsRow = ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      id = R.id.K2;
      LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = R.id.L2;
      LinearLayout medalsRow = ViewBindings.findChildViewById(rootView, id);
      if (medalsRow == null) {
        break missingId;
      }

      id = R.id.N2;
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }

      id = R.id.Q2;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.W2;
      MedalEntranceView medalEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (medalEntranceView == null) {
        break missingId;
      }

      // RoundFrameLayout comes from the round-view library, and the same class check applies as
      // for the custom views.
      id = R.id.E3;
      RoundFrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.F3;
      RoundFrameLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.G3;
      RelativeLayout followRow = ViewBindings.findChildViewById(rootView, id);
      if (followRow == null) {
        break missingId;
      }

      id = R.id.J3;
      RoundFrameLayout tagFrame = ViewBindings.findChildViewById(rootView, id);
      if (tagFrame == null) {
        break missingId;
      }

      id = R.id.K3;
      RoundFrameLayout stampFrame = ViewBindings.findChildViewById(rootView, id);
      if (stampFrame == null) {
        break missingId;
      }

      id = R.id.L3;
      RoundFrameLayout sealFrame = ViewBindings.findChildViewById(rootView, id);
      if (sealFrame == null) {
        break missingId;
      }

      id = R.id.M3;
      RoundFrameLayout ribbonTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTagFrame == null) {
        break missingId;
      }

      id = R.id.N3;
      RelativeLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.O3;
      RelativeLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this id is accepted; only absence can fail
      // here.
      id = R.id.r4;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.m5;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.n5;
      MarqueeTextView nicknameMarquee = ViewBindings.findChildViewById(rootView, id);
      if (nicknameMarquee == null) {
        break missingId;
      }

      id = R.id.o5;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.L6;
      MarqueeTextView signatureMarquee = ViewBindings.findChildViewById(rootView, id);
      if (signatureMarquee == null) {
        break missingId;
      }

      id = R.id.i7;
      CpAvatarView cpAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarView == null) {
        break missingId;
      }

      id = R.id.mc;
      FrameLayout giftFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftFrame == null) {
        break missingId;
      }

      id = R.id.D7;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.E7;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Lc;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.Mc;
      ImageView wealthIcon = ViewBindings.findChildViewById(rootView, id);
      if (wealthIcon == null) {
        break missingId;
      }

      id = R.id.Nc;
      ImageView charmIcon = ViewBindings.findChildViewById(rootView, id);
      if (charmIcon == null) {
        break missingId;
      }

      id = R.id.d8;
      ImageView auraIcon = ViewBindings.findChildViewById(rootView, id);
      if (auraIcon == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView wingIcon = ViewBindings.findChildViewById(rootView, id);
      if (wingIcon == null) {
        break missingId;
      }

      id = R.id.v8;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.D8;
      LinearLayout ornamentRow = ViewBindings.findChildViewById(rootView, id);
      if (ornamentRow == null) {
        break missingId;
      }

      // The LevelView assignment throws ClassCastException if the view under this id is of an
      // unrelated class.
      id = R.id.i9;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.ne;
      LinearLayout gloryRow = ViewBindings.findChildViewById(rootView, id);
      if (gloryRow == null) {
        break missingId;
      }

      id = R.id.oe;
      LinearLayout honorRow = ViewBindings.findChildViewById(rootView, id);
      if (honorRow == null) {
        break missingId;
      }

      id = R.id.E9;
      UserSubInfoListView subInfoList = ViewBindings.findChildViewById(rootView, id);
      if (subInfoList == null) {
        break missingId;
      }

      id = R.id.Xe;
      MyMulTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.Ye;
      MyMulTextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.Za;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Any subclass of FansView under this id is accepted, because the check is only the
      // assignment cast.
      id = R.id.xb;
      FansView fansView = ViewBindings.findChildViewById(rootView, id);
      if (fansView == null) {
        break missingId;
      }

      // This is the last required lookup. Falling through it means every local is non-null, so the
      // constructor's preconditions hold.
      id = R.id.cg;
      ImageView rankBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root of another class
      // throws ClassCastException instead of the missing-view message. The arguments follow the
      // constructor's parameter order one to one.
      return new UserDialogInfoBinding((ConstraintLayout) rootView, headerDivider, infoContainer,
          mainContainer, avatarFrame, pendantFrame, decorFrame, bubbleFrame, ribbonFrame,
          badgeFrame, genderIcon, vipIcon, levelIcon, honorIcon, sexIcon, nobleIcon, fanBadgeIcon,
          decorIcon, flagIcon, crownIcon, tagsRow, statsRow, medalsRow, actionsRow, infoRow,
          medalEntranceView, cardFrame, cardBackground, followRow, tagFrame, stampFrame, sealFrame,
          ribbonTagFrame, topRow, bottomRow, dividerView, nicknameText, nicknameMarquee, ageText,
          signatureMarquee, cpAvatarView, giftFrame, idText, subtitleText, starIcon, wealthIcon,
          charmIcon, auraIcon, wingIcon, rankIcon, ornamentRow, levelView, gloryRow, honorRow,
          subInfoList, bioText, tagsText, extraText, fansView, rankBadgeIcon);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name so the message is readable. It throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a layout that lacks a
    // required view fails at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience overload with no parent and no attach. With a null parent, the inflater does not
   * build LayoutParams from the root's layout_ attributes, so those attributes are not applied to
   * the returned view.
   */
  @NonNull
  public static UserDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout itself rather than the
    // parent, which is what bind needs. When a parent is given, it only supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException. The view is added as the last child.
      parent.addView(root);
    }
    // bind checks the new view in both cases, after any addView above.
    return bind(root);
  }
}
