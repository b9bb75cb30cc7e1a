/*
 * Binds one inflated layout's views to typed fields, so screen code can use them without doing its
 * own lookups. inflate builds the view tree from R.layout.v and hands it to bind. bind finds a
 * fixed set of required child views by ID and throws a NullPointerException naming the first one
 * it cannot find. When every required view is present, bind passes them to the private
 * constructor. The constructor stores them and fills a second set of fields with findViewById
 * lookups on the root that are not checked. getRoot gives callers the root ConstraintLayout.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.mobile.ui.medal.widget.MedalListView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.CpAvatarView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.user.R;
import com.jaldavia.user.widget.CustomDslTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Implementing ViewBinding only asks for getRoot. Every view field is final and set once in the
 * constructor, so an instance stays tied to the one tree it was built from and never follows later
 * changes to that tree.
 */
public final class UserActivityInfoDetailBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to ConstraintLayout there. It is private and read only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From here through viewPager, each of the 55 fields is filled from a constructor argument that
   * bind has already found and null-checked. The constructor is private and bind is its only
   * caller, so these fields are non-null in every instance.
   */
  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final CustomDslTabLayout customTabLayout;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MedalListView medalListView;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final SvipLabelView svipLabel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final CpAvatarView cpAvatar;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final FrameLayout frameActions;

  /**
   * imageIconFirst through imageIconTwelfth share one type. Adding, removing or reordering any
   * view in this group takes matching edits in four places: the field, the constructor parameter,
   * the assignment, and bind's lookup with its argument position.
   */
  @NonNull
  public final ImageView imageIconFirst;

  @NonNull
  public final ImageView imageIconSecond;

  @NonNull
  public final ImageView imageIconThird;

  @NonNull
  public final ImageView imageIconFourth;

  @NonNull
  public final ImageView imageIconFifth;

  @NonNull
  public final ImageView imageIconSixth;

  @NonNull
  public final ImageView imageIconSeventh;

  @NonNull
  public final ImageView imageIconEighth;

  @NonNull
  public final ImageView imageIconNinth;

  @NonNull
  public final ImageView imageIconTenth;

  @NonNull
  public final ImageView imageIconEleventh;

  @NonNull
  public final ImageView imageIconTwelfth;

  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final CardView cardSecondary;

  @NonNull
  public final LinearLayout linearItemFirst;

  @NonNull
  public final LinearLayout linearItemSecond;

  @NonNull
  public final LinearLayout linearItemThird;

  @NonNull
  public final LinearLayout linearItemFourth;

  @NonNull
  public final LinearLayout linearItemFifth;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imageExtra;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final TextView textInfoFirst;

  @NonNull
  public final TextView textInfoSecond;

  @NonNull
  public final TextView textInfoThird;

  @NonNull
  public final TextView textInfoFourth;

  @NonNull
  public final TextView textInfoFifth;

  @NonNull
  public final MyMulTextView mulTextFirst;

  @NonNull
  public final MyMulTextView mulTextSecond;

  @NonNull
  public final TextView textLabelFirst;

  @NonNull
  public final TextView textLabelSecond;

  @NonNull
  public final TextView textLabelThird;

  @NonNull
  public final TextView textLabelFourth;

  @NonNull
  public final AnimView animView;

  /**
   * Declared as plain View, so bind accepts any view class under this ID and fails only when the
   * ID is absent.
   */
  @NonNull
  public final View viewLineFirst;

  @NonNull
  public final View viewLineSecond;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * From here through userLlInfoChat, fields are not constructor parameters. The constructor fills
   * them with findViewById on the root and never checks the results. findViewById returns null
   * when no view in the tree carries the ID, so code reading these fields has to allow for null.
   */
  @NonNull
  public final android.view.View userInRoomLayout;

  @NonNull
  public final android.widget.ImageView userIvInfoRoom;

  @NonNull
  public final android.widget.ImageView userIvRoomAnim;

  @NonNull
  public final android.widget.ImageView userIvHeadwear;

  @NonNull
  public final android.view.View userOnlineState;

  @NonNull
  public final android.view.View userHeadwearBg;

  @NonNull
  public final android.widget.TextView userTvFollow;

  @NonNull
  public final android.widget.ImageView userIvFollowed;

  @NonNull
  public final android.widget.ImageView userIvInfoAvatar;

  @NonNull
  public final MyMulTextView userTvNick;

  @NonNull
  public final android.widget.ImageView userIvGender;

  @NonNull
  public final android.widget.ImageView userIvPretty;

  @NonNull
  public final MyMulTextView userTvId;

  @NonNull
  public final LevelView userLevelView;

  @NonNull
  public final android.widget.TextView userTvFansNum;

  @NonNull
  public final android.widget.TextView userTvMedalName;

  @NonNull
  public final android.widget.TextView userTvFanClubNum;

  @NonNull
  public final android.widget.TextView userTvDiamonds;

  @NonNull
  public final android.widget.TextView userTvBeans;

  @NonNull
  public final android.widget.ImageView userIvNoble;

  @NonNull
  public final android.widget.LinearLayout userLlNoPhoto;

  @NonNull
  public final Banner userBannerPhotos;

  @NonNull
  public final android.widget.ImageView userIvInfoAddPhoto;

  @NonNull
  public final android.widget.TextView userTvNoPhoto;

  @NonNull
  public final android.view.View userNoPhotoTip;

  @NonNull
  public final android.widget.TextView userDefLabel;

  @NonNull
  public final android.widget.TextView userResellerLabel;

  @NonNull
  public final android.widget.LinearLayout userLlInfoIdLayout;

  @NonNull
  public final android.widget.ImageView userIvMoreEdit;

  @NonNull
  public final android.widget.ImageView userIvMoreMore;

  @NonNull
  public final android.widget.ImageView userIvMoreShare;

  @NonNull
  public final android.view.View bottomActionContainerV;

  /**
   * userMedalWall, userVapView, cpRelationView, vpInfo, dsltab and customDsltab have the same
   * types as medalListView, animView, cpAvatar, viewPager, tabLayout and customTabLayout. They are
   * looked up by other IDs on the unchecked path, so a value in one field says nothing about
   * whether its same-typed counterpart is present.
   */
  @NonNull
  public final MedalListView userMedalWall;

  @NonNull
  public final AnimView userVapView;

  @NonNull
  public final CpAvatarView cpRelationView;

  @NonNull
  public final android.widget.ImageView userIvBack;

  @NonNull
  public final ViewPager2 vpInfo;

  @NonNull
  public final DslTabLayout dsltab;

  @NonNull
  public final CustomDslTabLayout customDsltab;

  @NonNull
  public final android.view.View userFanClubLayout;

  @NonNull
  public final android.widget.FrameLayout userFlInfoAvatar;

  @NonNull
  public final android.view.View userStateContainerV;

  @NonNull
  public final android.widget.LinearLayout userLlInfoFollow;

  @NonNull
  public final android.widget.LinearLayout userLlInfoChat;

  /**
   * Being private, this constructor can only be reached through bind. It trusts its arguments and
   * checks none of them itself.
   */
  private UserActivityInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameTop, @NonNull LinearLayout linearTop,
      @NonNull DslTabLayout tabLayout, @NonNull CustomDslTabLayout customTabLayout,
      @NonNull FrameLayout frameBottom, @NonNull ImageView imageBackground,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MedalListView medalListView,
      @NonNull ImageView imageTop, @NonNull SvipLabelView svipLabel, @NonNull TextView textName,
      @NonNull TextView textId, @NonNull TextView textSign, @NonNull CpAvatarView cpAvatar,
      @NonNull CardView cardAvatar, @NonNull FrameLayout frameHeader,
      @NonNull FrameLayout frameActions, @NonNull ImageView imageIconFirst,
      @NonNull ImageView imageIconSecond, @NonNull ImageView imageIconThird,
      @NonNull ImageView imageIconFourth, @NonNull ImageView imageIconFifth,
      @NonNull ImageView imageIconSixth, @NonNull ImageView imageIconSeventh,
      @NonNull ImageView imageIconEighth, @NonNull ImageView imageIconNinth,
      @NonNull ImageView imageIconTenth, @NonNull ImageView imageIconEleventh,
      @NonNull ImageView imageIconTwelfth, @NonNull CardView cardPrimary,
      @NonNull CardView cardSecondary, @NonNull LinearLayout linearItemFirst,
      @NonNull LinearLayout linearItemSecond, @NonNull LinearLayout linearItemThird,
      @NonNull LinearLayout linearItemFourth, @NonNull LinearLayout linearItemFifth,
      @NonNull LevelView levelView, @NonNull Banner banner, @NonNull ImageView imageExtra,
      @NonNull FrameLayout frameContent, @NonNull TextView textInfoFirst,
      @NonNull TextView textInfoSecond, @NonNull TextView textInfoThird,
      @NonNull TextView textInfoFourth, @NonNull TextView textInfoFifth,
      @NonNull MyMulTextView mulTextFirst, @NonNull MyMulTextView mulTextSecond,
      @NonNull TextView textLabelFirst, @NonNull TextView textLabelSecond,
      @NonNull TextView textLabelThird, @NonNull TextView textLabelFourth,
      @NonNull AnimView animView, @NonNull View viewLineFirst, @NonNull View viewLineSecond,
      @NonNull ViewPager2 viewPager) {
    // These findViewById calls use only the rootView parameter, so their place before the argument
    // assignments below does not change any result.
    this.rootView = rootView;
    // View.findViewById tests the root itself before searching its descendants, unlike the
    // child-only search bind uses. The result is cast to the field's type, so a view of the wrong
    // class throws ClassCastException here, after bind's checks have already passed.
    this.userInRoomLayout = rootView.findViewById(R.id.user_in_room_layout);
    this.userIvInfoRoom = rootView.findViewById(R.id.user_iv_info_room);
    this.userIvRoomAnim = rootView.findViewById(R.id.user_iv_room_anim);
    this.userIvHeadwear = rootView.findViewById(R.id.user_iv_headwear);
    this.userOnlineState = rootView.findViewById(R.id.user_online_state);
    this.userHeadwearBg = rootView.findViewById(R.id.user_headwear_bg);
    this.userTvFollow = rootView.findViewById(R.id.user_tv_follow);
    this.userIvFollowed = rootView.findViewById(R.id.user_iv_followed);
    this.userIvInfoAvatar = rootView.findViewById(R.id.user_iv_info_avatar);
    this.userTvNick = rootView.findViewById(R.id.user_tv_nick);
    this.userIvGender = rootView.findViewById(R.id.user_iv_gender);
    this.userIvPretty = rootView.findViewById(R.id.user_iv_pretty);
    this.userTvId = rootView.findViewById(R.id.user_tv_id);
    this.userLevelView = rootView.findViewById(R.id.user_level_view);
    this.userTvFansNum = rootView.findViewById(R.id.user_tv_fans_num);
    this.userTvMedalName = rootView.findViewById(R.id.user_tv_medal_name);
    this.userTvFanClubNum = rootView.findViewById(R.id.user_tv_fan_club_num);
    this.userTvDiamonds = rootView.findViewById(R.id.user_tv_diamonds);
    this.userTvBeans = rootView.findViewById(R.id.user_tv_beans);
    this.userIvNoble = rootView.findViewById(R.id.user_iv_noble);
    this.userLlNoPhoto = rootView.findViewById(R.id.user_ll_no_photo);
    this.userBannerPhotos = rootView.findViewById(R.id.user_banner_photos);
    this.userIvInfoAddPhoto = rootView.findViewById(R.id.user_iv_info_add_photo);
    this.userTvNoPhoto = rootView.findViewById(R.id.user_tv_no_photo);
    this.userNoPhotoTip = rootView.findViewById(R.id.user_no_photo_tip);
    this.userDefLabel = rootView.findViewById(R.id.user_def_label);
    this.userResellerLabel = rootView.findViewById(R.id.user_reseller_label);
    this.userLlInfoIdLayout = rootView.findViewById(R.id.user_ll_info_id_layout);
    this.userIvMoreEdit = rootView.findViewById(R.id.user_iv_more_edit);
    this.userIvMoreMore = rootView.findViewById(R.id.user_iv_more_more);
    this.userIvMoreShare = rootView.findViewById(R.id.user_iv_more_share);
    this.bottomActionContainerV = rootView.findViewById(R.id.bottom_action_container_v);
    this.userMedalWall = rootView.findViewById(R.id.user_medal_wall);
    this.userVapView = rootView.findViewById(R.id.user_vap_view);
    this.cpRelationView = rootView.findViewById(R.id.cp_relation_view);
    this.userIvBack = rootView.findViewById(R.id.user_iv_back);
    this.vpInfo = rootView.findViewById(R.id.vp_info);
    this.dsltab = rootView.findViewById(R.id.dsltab);
    this.customDsltab = rootView.findViewById(R.id.custom_dsltab);
    this.userFanClubLayout = rootView.findViewById(R.id.user_fan_club_layout);
    this.userFlInfoAvatar = rootView.findViewById(R.id.user_fl_info_avatar);
    this.userStateContainerV = rootView.findViewById(R.id.user_state_container_v);
    this.userLlInfoFollow = rootView.findViewById(R.id.user_ll_info_follow);
    this.userLlInfoChat = rootView.findViewById(R.id.user_ll_info_chat);
    // Parameter names match field names, so the this qualifier is what sends each argument to its
    // field. A swapped pair of same-typed parameters would compile and bind the wrong views.
    this.frameTop = frameTop;
    this.linearTop = linearTop;
    this.tabLayout = tabLayout;
    this.customTabLayout = customTabLayout;
    this.frameBottom = frameBottom;
    this.imageBackground = imageBackground;
    this.collapsingToolbar = collapsingToolbar;
    this.medalListView = medalListView;
    this.imageTop = imageTop;
    this.svipLabel = svipLabel;
    this.textName = textName;
    this.textId = textId;
    this.textSign = textSign;
    this.cpAvatar = cpAvatar;
    this.cardAvatar = cardAvatar;
    this.frameHeader = frameHeader;
    this.frameActions = frameActions;
    this.imageIconFirst = imageIconFirst;
    this.imageIconSecond = imageIconSecond;
    this.imageIconThird = imageIconThird;
    this.imageIconFourth = imageIconFourth;
    this.imageIconFifth = imageIconFifth;
    this.imageIconSixth = imageIconSixth;
    this.imageIconSeventh = imageIconSeventh;
    this.imageIconEighth = imageIconEighth;
    this.imageIconNinth = imageIconNinth;
    this.imageIconTenth = imageIconTenth;
    this.imageIconEleventh = imageIconEleventh;
    this.imageIconTwelfth = imageIconTwelfth;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.linearItemFirst = linearItemFirst;
    this.linearItemSecond = linearItemSecond;
    this.linearItemThird = linearItemThird;
    this.linearItemFourth = linearItemFourth;
    this.linearItemFifth = linearItemFifth;
    this.levelView = levelView;
    this.banner = banner;
    this.imageExtra = imageExtra;
    this.frameContent = frameContent;
    this.textInfoFirst = textInfoFirst;
    this.textInfoSecond = textInfoSecond;
    this.textInfoThird = textInfoThird;
    this.textInfoFourth = textInfoFourth;
    this.textInfoFifth = textInfoFifth;
    this.mulTextFirst = mulTextFirst;
    this.mulTextSecond = mulTextSecond;
    this.textLabelFirst = textLabelFirst;
    this.textLabelSecond = textLabelSecond;
    this.textLabelThird = textLabelThird;
    this.textLabelFourth = textLabelFourth;
    this.animView = animView;
    this.viewLineFirst = viewLineFirst;
    this.viewLineSecond = viewLineSecond;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout on every call. Narrowing ViewBinding's View return type lets
   * callers use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. Without a parent, the
   * inflated root gets no layout params from one, and the caller adds the returned root to a
   * container itself.
   */
  @NonNull
  public static UserActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and parent
   * null, the addView call below throws NullPointerException.
   */
  @NonNull
  public static UserActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching makes inflate return the layout's own root instead of
    // parent. A non-null parent still supplies layout params, so the root's layout attributes from
    // XML are kept. Attaching happens separately below.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      // The root is added as parent's last child before bind runs. If a required view is missing,
      // the exception is thrown while the root is already inside parent.
      parent.addView(root);
    }
    // All lookups and checks happen in bind, so both inflate paths fail the same way on a layout
    // missing a required view.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, provided its root is a ConstraintLayout and each
   * required ID sits somewhere below that root.
   */
  @NonNull
  public static UserActivityInfoDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // lookup that failed. The code after the block turns that ID into a readable name.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips construction and
    // falls through to the exception, and reaching the return means every lookup succeeded. For
    // example, if frameTop and linearTop are found but the third lookup returns null, id equals
    // R.id.V at the break and the message names that resource.
    missingId: {
      id = R.id.c;
      // findChildViewById searches each child of rootView in order, never rootView itself, and
      // returns null if rootView is not a ViewGroup. If an ID appears twice, the match under the
      // earliest child wins. The result is cast to the local's type, so a view of the wrong class
      // throws ClassCastException instead of reaching the null check.
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.k;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.V;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.W;
      CustomDslTabLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.u0;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.V2;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.c4;
      MedalListView medalListView = ViewBindings.findChildViewById(rootView, id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.j4;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.l4;
      SvipLabelView svipLabel = ViewBindings.findChildViewById(rootView, id);
      if (svipLabel == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.D6;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.E6;
      TextView textSign = ViewBindings.findChildViewById(rootView, id);
      if (textSign == null) {
        break missingId;
      }

      id = R.id.i7;
      CpAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.j7;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.w7;
      FrameLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.nc;
      FrameLayout frameActions = ViewBindings.findChildViewById(rootView, id);
      if (frameActions == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing view is reported. Fixing one
      // missing ID can reveal the next one on the following run.
      id = R.id.Dc;
      ImageView imageIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageIconFirst == null) {
        break missingId;
      }

      id = R.id.Oc;
      ImageView imageIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageIconSecond == null) {
        break missingId;
      }

      id = R.id.Pc;
      ImageView imageIconThird = ViewBindings.findChildViewById(rootView, id);
      if (imageIconThird == null) {
        break missingId;
      }

      id = R.id.Qc;
      ImageView imageIconFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconFourth == null) {
        break missingId;
      }

      id = R.id.Rc;
      ImageView imageIconFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconFifth == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView imageIconSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconSixth == null) {
        break missingId;
      }

      id = R.id.Tc;
      ImageView imageIconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageIconSeventh == null) {
        break missingId;
      }

      id = R.id.Uc;
      ImageView imageIconEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconEighth == null) {
        break missingId;
      }

      id = R.id.Vc;
      ImageView imageIconNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconNinth == null) {
        break missingId;
      }

      id = R.id.Zc;
      ImageView imageIconTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTenth == null) {
        break missingId;
      }

      id = R.id.ad;
      ImageView imageIconEleventh = ViewBindings.findChildViewById(rootView, id);
      if (imageIconEleventh == null) {
        break missingId;
      }

      id = R.id.bd;
      ImageView imageIconTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTwelfth == null) {
        break missingId;
      }

      id = R.id.wd;
      CardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.xd;
      CardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = R.id.yd;
      LinearLayout linearItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearItemFirst == null) {
        break missingId;
      }

      id = R.id.zd;
      LinearLayout linearItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearItemSecond == null) {
        break missingId;
      }

      id = R.id.Ad;
      LinearLayout linearItemThird = ViewBindings.findChildViewById(rootView, id);
      if (linearItemThird == null) {
        break missingId;
      }

      id = R.id.Bd;
      LinearLayout linearItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearItemFourth == null) {
        break missingId;
      }

      id = R.id.Cd;
      LinearLayout linearItemFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearItemFifth == null) {
        break missingId;
      }

      id = R.id.i9;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.Wd;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.l9;
      ImageView imageExtra = ViewBindings.findChildViewById(rootView, id);
      if (imageExtra == null) {
        break missingId;
      }

      id = R.id.D9;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.mf;
      TextView textInfoFirst = ViewBindings.findChildViewById(rootView, id);
      if (textInfoFirst == null) {
        break missingId;
      }

      id = R.id.nf;
      TextView textInfoSecond = ViewBindings.findChildViewById(rootView, id);
      if (textInfoSecond == null) {
        break missingId;
      }

      id = R.id.of;
      TextView textInfoThird = ViewBindings.findChildViewById(rootView, id);
      if (textInfoThird == null) {
        break missingId;
      }

      id = R.id.pf;
      TextView textInfoFourth = ViewBindings.findChildViewById(rootView, id);
      if (textInfoFourth == null) {
        break missingId;
      }

      id = R.id.qf;
      TextView textInfoFifth = ViewBindings.findChildViewById(rootView, id);
      if (textInfoFifth == null) {
        break missingId;
      }

      id = R.id.rf;
      MyMulTextView mulTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (mulTextFirst == null) {
        break missingId;
      }

      id = R.id.sf;
      MyMulTextView mulTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (mulTextSecond == null) {
        break missingId;
      }

      id = R.id.uf;
      TextView textLabelFirst = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFirst == null) {
        break missingId;
      }

      id = R.id.Cf;
      TextView textLabelSecond = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSecond == null) {
        break missingId;
      }

      id = R.id.Za;
      TextView textLabelThird = ViewBindings.findChildViewById(rootView, id);
      if (textLabelThird == null) {
        break missingId;
      }

      id = R.id.Pf;
      TextView textLabelFourth = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFourth == null) {
        break missingId;
      }

      id = R.id.wb;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // The cast to View cannot fail, so for this lookup and the next only a missing ID stops
      // bind.
      id = R.id.bg;
      View viewLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirst == null) {
        break missingId;
      }

      id = R.id.dg;
      View viewLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSecond == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past it means every required child was found
      // with a matching class.
      id = R.id.Fg;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on rootView itself. A root of another class
      // throws ClassCastException here, after all child lookups have succeeded. The arguments have
      // to follow the constructor's parameter order exactly, since same-typed neighbours would
      // compile if swapped.
      return new UserActivityInfoDetailBinding((ConstraintLayout) rootView, frameTop, linearTop,
          tabLayout, customTabLayout, frameBottom, imageBackground, collapsingToolbar,
          medalListView, imageTop, svipLabel, textName, textId, textSign, cpAvatar, cardAvatar,
          frameHeader, frameActions, imageIconFirst, imageIconSecond, imageIconThird,
          imageIconFourth, imageIconFifth, imageIconSixth, imageIconSeventh, imageIconEighth,
          imageIconNinth, imageIconTenth, imageIconEleventh, imageIconTwelfth, cardPrimary,
          cardSecondary, linearItemFirst, linearItemSecond, linearItemThird, linearItemFourth,
          linearItemFifth, levelView, banner, imageExtra, frameContent, textInfoFirst,
          textInfoSecond, textInfoThird, textInfoFourth, textInfoFifth, mulTextFirst,
          mulTextSecond, textLabelFirst, textLabelSecond, textLabelThird, textLabelFourth,
          animView, viewLineFirst, viewLineSecond, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID of the failed lookup into
    // its full resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException, so callers that want to recover must catch
    // that type. A partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
