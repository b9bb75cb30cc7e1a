/*
 * Gathers typed references to the views of one inflated layout so callers need no id lookups of
 * their own. The inflate overloads inflate the layout resource R.layout.j and hand its top view to
 * bind, and bind alone can also wrap a tree inflated elsewhere. bind looks up each required view
 * by id in a fixed order, throws a NullPointerException naming the first one absent, and otherwise
 * passes them all to the private constructor. The constructor stores them in final fields, gives
 * several a second field name, and fetches a further set of views with findViewById on the root.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.InterceptSubViewFrameLayout;
import com.jaldavia.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once in the constructor, so a binding always describes the one tree
 * it was built for; a different tree needs a new bind call.
 */
public final class UserActivityInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout there; private, and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.F2; the constructor stores this same object again as inRoomLayout.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Found under R.id.G2; the same object is also stored as carWallLayout.
   */
  @NonNull
  public final InterceptSubViewFrameLayout interceptLayoutOne;

  /**
   * Found under R.id.H2; also stored as giftWallLayout.
   */
  @NonNull
  public final InterceptSubViewFrameLayout interceptLayoutTwo;

  /**
   * Found under R.id.I2; also stored as headWearWallLayout.
   */
  @NonNull
  public final InterceptSubViewFrameLayout interceptLayoutThree;

  /**
   * R.id.O2, R.id.P2 and R.id.Q2 fill this and the next two grid views, which the constructor also
   * stores as carList, giftWallList and headWearList in that order.
   */
  @NonNull
  public final GridView gridViewOne;

  @NonNull
  public final GridView gridViewTwo;

  @NonNull
  public final GridView gridViewThree;

  /**
   * Found under R.id.R2; the same view is stored again as backButton.
   */
  @NonNull
  public final ImageView imageViewOne;

  /**
   * Found under R.id.l3; also stored as editButton.
   */
  @NonNull
  public final ImageView imageViewTwo;

  /**
   * Found under R.id.m3; it has no second name, so this is its only field.
   */
  @NonNull
  public final RoundedImageView roundedImageOne;

  /**
   * R.id.n3 through R.id.s3 fill imageViewThree through imageViewEight in order, and none of these
   * six has a second name.
   */
  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewEight;

  /**
   * R.id.y3, R.id.z3 and R.id.A3 fill roundedImageTwo, roundedImageThree and roundedImageFour in
   * that order.
   */
  @NonNull
  public final RoundedImageView roundedImageTwo;

  @NonNull
  public final RoundedImageView roundedImageThree;

  @NonNull
  public final RoundedImageView roundedImageFour;

  /**
   * Found under R.id.B3; also stored as detailButton.
   */
  @NonNull
  public final ImageView imageViewNine;

  /**
   * Found under R.id.C3; also stored as moreButton.
   */
  @NonNull
  public final ImageView imageViewTen;

  /**
   * Found under R.id.D3; also stored as shareButton.
   */
  @NonNull
  public final ImageView imageViewEleven;

  /**
   * Found under R.id.c4; also stored as chatButton.
   */
  @NonNull
  public final LinearLayout linearLayoutOne;

  /**
   * Found under R.id.d4; also stored as followButton.
   */
  @NonNull
  public final LinearLayout linearLayoutTwo;

  /**
   * Found under R.id.e4; also stored as userNoLayout.
   */
  @NonNull
  public final LinearLayout linearLayoutThree;

  /**
   * R.id.g4, R.id.i4 and R.id.j4 fill this field and the next two, which keep only these names.
   */
  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutSix;

  /**
   * Found under R.id.A4; also stored as photoBanner.
   */
  @NonNull
  public final Banner banner;

  /**
   * Found under R.id.X4; also stored as momentsLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * R.id.i6 to R.id.p6 fill textViewOne to textViewEight, and R.id.r6, R.id.s6, R.id.t6, R.id.A6
   * and R.id.Y6 fill textViewNine to textViewThirteen.
   */
  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView textViewEleven;

  @NonNull
  public final TextView textViewTwelve;

  @NonNull
  public final TextView textViewThirteen;

  /**
   * Found under R.id.c7; typed as plain View, so a view of any class under that id is accepted.
   */
  @NonNull
  public final View dividerOne;

  /**
   * Found under R.id.f7; plain View like dividerOne.
   */
  @NonNull
  public final View dividerTwo;

  // The screen's names: the views above it clicks by id, and the views it fills.
  @NonNull
  public final ImageView backButton;

  /**
   * Each of the second names from here to inRoomLayout is assigned the same constructor argument
   * as a generic field above, so every such pair refers to one view object.
   */
  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView detailButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout chatButton;

  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final LinearLayout userNoLayout;

  @NonNull
  public final RelativeLayout momentsLayout;

  /**
   * Same objects as interceptLayoutOne, interceptLayoutTwo and interceptLayoutThree, in the same
   * order as carList, giftWallList and headWearList below.
   */
  @NonNull
  public final InterceptSubViewFrameLayout carWallLayout;

  @NonNull
  public final InterceptSubViewFrameLayout giftWallLayout;

  @NonNull
  public final InterceptSubViewFrameLayout headWearWallLayout;

  @NonNull
  public final GridView carList;

  @NonNull
  public final GridView giftWallList;

  @NonNull
  public final GridView headWearList;

  @NonNull
  public final Banner photoBanner;

  /**
   * Same object as overlayFrame.
   */
  @NonNull
  public final FrameLayout inRoomLayout;

  /**
   * Fields from here to the end are not passed in by bind; the constructor fills each with
   * rootView.findViewById, so bind's missing-view check does not cover them.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView prettyIcon;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNoText;

  @NonNull
  public final TextView experLevelText;

  @NonNull
  public final TextView charmLevelText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView diamondsText;

  @NonNull
  public final TextView beansText;

  @NonNull
  public final ImageView nobleMedalImage;

  @NonNull
  public final LinearLayout emptyPhotoLayout;

  @NonNull
  public final ImageView emptyPhotoImage;

  @NonNull
  public final TextView emptyPhotoText;

  @NonNull
  public final TextView emptyPhotoHint;

  @NonNull
  public final LinearLayout selfActionLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView followedIcon;

  @NonNull
  public final ImageView inRoomIcon;

  @NonNull
  public final ImageView inRoomAnimImage;

  @NonNull
  public final ImageView momentImage1;

  @NonNull
  public final ImageView momentImage2;

  @NonNull
  public final ImageView momentImage3;

  /**
   * Called from bind only after every lookup there has returned a view; it does no checking of its
   * own and fixes every field for the life of the binding.
   */
  private UserActivityInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayFrame, @NonNull InterceptSubViewFrameLayout interceptLayoutOne,
      @NonNull InterceptSubViewFrameLayout interceptLayoutTwo,
      @NonNull InterceptSubViewFrameLayout interceptLayoutThree, @NonNull GridView gridViewOne,
      @NonNull GridView gridViewTwo, @NonNull GridView gridViewThree,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull RoundedImageView roundedImageOne, @NonNull ImageView imageViewThree,
      @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
      @NonNull ImageView imageViewEight, @NonNull RoundedImageView roundedImageTwo,
      @NonNull RoundedImageView roundedImageThree, @NonNull RoundedImageView roundedImageFour,
      @NonNull ImageView imageViewNine, @NonNull ImageView imageViewTen,
      @NonNull ImageView imageViewEleven, @NonNull LinearLayout linearLayoutSeven,
      @NonNull LinearLayout linearLayoutOne, @NonNull LinearLayout linearLayoutTwo,
      @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutEight,
      @NonNull LinearLayout linearLayoutFour, @NonNull LinearLayout linearLayoutNine,
      @NonNull LinearLayout linearLayoutFive, @NonNull LinearLayout linearLayoutSix,
      @NonNull Banner banner, @NonNull RelativeLayout relativeLayoutTwo,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree, @NonNull TextView textViewFour,
      @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
      @NonNull TextView textViewFourteen, @NonNull TextView textViewNine,
      @NonNull TextView textViewTen, @NonNull TextView textViewEleven,
      @NonNull TextView textViewFifteen, @NonNull TextView textViewTwelve,
      @NonNull TextView textViewThirteen, @NonNull View dividerOne, @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.interceptLayoutOne = interceptLayoutOne;
    this.interceptLayoutTwo = interceptLayoutTwo;
    this.interceptLayoutThree = interceptLayoutThree;
    this.gridViewOne = gridViewOne;
    this.gridViewTwo = gridViewTwo;
    this.gridViewThree = gridViewThree;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.roundedImageOne = roundedImageOne;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.imageViewSeven = imageViewSeven;
    this.imageViewEight = imageViewEight;
    this.roundedImageTwo = roundedImageTwo;
    this.roundedImageThree = roundedImageThree;
    this.roundedImageFour = roundedImageFour;
    this.imageViewNine = imageViewNine;
    this.imageViewTen = imageViewTen;
    this.imageViewEleven = imageViewEleven;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutFour = linearLayoutFour;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutSix = linearLayoutSix;
    this.banner = banner;
    this.relativeLayout = relativeLayout;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewTen = textViewTen;
    this.textViewEleven = textViewEleven;
    this.textViewTwelve = textViewTwelve;
    this.textViewThirteen = textViewThirteen;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    // For example, backButton and imageViewOne end up as one ImageView, so a listener or
    // visibility change set through either name shows through both.
    this.backButton = imageViewOne;
    this.editButton = imageViewTwo;
    this.detailButton = imageViewNine;
    this.moreButton = imageViewTen;
    this.shareButton = imageViewEleven;
    this.chatButton = linearLayoutOne;
    this.followButton = linearLayoutTwo;
    this.userNoLayout = linearLayoutThree;
    this.momentsLayout = relativeLayout;
    this.carWallLayout = interceptLayoutOne;
    this.giftWallLayout = interceptLayoutTwo;
    this.headWearWallLayout = interceptLayoutThree;
    this.carList = gridViewOne;
    this.giftWallList = gridViewTwo;
    this.headWearList = gridViewThree;
    this.photoBanner = banner;
    this.inRoomLayout = overlayFrame;
    // View.findViewById checks the root itself and then all its descendants, unlike
    // ViewBindings.findChildViewById in bind, which searches only below the root.
    this.avatarImage = rootView.findViewById(R.id.user_info_avatar_image);
    this.nickText = rootView.findViewById(R.id.user_info_nick_text);
    this.genderIcon = rootView.findViewById(R.id.user_info_gender_icon);
    this.prettyIcon = rootView.findViewById(R.id.user_info_pretty_icon);
    this.userIdText = rootView.findViewById(R.id.user_info_user_id_text);
    this.userNoText = rootView.findViewById(R.id.user_info_user_no_text);
    this.experLevelText = rootView.findViewById(R.id.user_info_exper_level_text);
    this.charmLevelText = rootView.findViewById(R.id.user_info_charm_level_text);
    this.birthdayText = rootView.findViewById(R.id.user_info_birthday_text);
    this.regionText = rootView.findViewById(R.id.user_info_region_text);
    this.fansText = rootView.findViewById(R.id.user_info_fans_text);
    this.diamondsText = rootView.findViewById(R.id.user_info_diamonds_text);
    this.beansText = rootView.findViewById(R.id.user_info_beans_text);
    this.nobleMedalImage = rootView.findViewById(R.id.user_info_noble_medal_image);
    this.emptyPhotoLayout = rootView.findViewById(R.id.user_info_empty_photo_layout);
    this.emptyPhotoImage = rootView.findViewById(R.id.user_info_empty_photo_image);
    this.emptyPhotoText = rootView.findViewById(R.id.user_info_empty_photo_text);
    this.emptyPhotoHint = rootView.findViewById(R.id.user_info_empty_photo_hint);
    this.selfActionLayout = rootView.findViewById(R.id.user_info_self_action_layout);
    this.followText = rootView.findViewById(R.id.user_info_follow_text);
    this.followedIcon = rootView.findViewById(R.id.user_info_followed_icon);
    this.inRoomIcon = rootView.findViewById(R.id.user_info_in_room_icon);
    this.inRoomAnimImage = rootView.findViewById(R.id.user_info_in_room_anim_image);
    this.momentImage1 = rootView.findViewById(R.id.user_info_moment_image_1);
    this.momentImage2 = rootView.findViewById(R.id.user_info_moment_image_2);
    this.momentImage3 = rootView.findViewById(R.id.user_info_moment_image_3);
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_width and
   * layout_height are not turned into LayoutParams at inflation.
   */
  @NonNull
  public static UserActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly.
   */
  @NonNull
  public static UserActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent still supplies LayoutParams built from
    // the root's layout attributes, and inflate returns the new root rather than the parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.j, parent, false);
    // addView(View) keeps the LayoutParams set during inflation and appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * The ids must lie below rootView, not on it, and rootView must be a FrameLayout: a root that is
   * no ViewGroup fails at the first lookup with R.id.F2 named, and a non-FrameLayout ViewGroup
   * with every child present throws ClassCastException at construction.
   */
  @NonNull
  public static UserActivityInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A labeled block: a failed lookup breaks out with id still set to that lookup's id, skipping
    // the return so control falls through to the throw after the block.
    missingId: {
      // For example, if this lookup succeeds but the R.id.G2 one returns null, id holds R.id.G2
      // when the break runs, and the exception names that resource.
      id = R.id.F2;
      // findChildViewById is generic, so assigning its result casts the found view to this local's
      // type; a view of another class under the id raises ClassCastException rather than the
      // missing-view error.
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.G2;
      InterceptSubViewFrameLayout interceptLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (interceptLayoutOne == null) {
        break missingId;
      }

      id = R.id.H2;
      InterceptSubViewFrameLayout interceptLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (interceptLayoutTwo == null) {
        break missingId;
      }

      id = R.id.I2;
      InterceptSubViewFrameLayout interceptLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (interceptLayoutThree == null) {
        break missingId;
      }

      id = R.id.O2;
      GridView gridViewOne = ViewBindings.findChildViewById(rootView, id);
      if (gridViewOne == null) {
        break missingId;
      }

      id = R.id.P2;
      GridView gridViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTwo == null) {
        break missingId;
      }

      id = R.id.Q2;
      GridView gridViewThree = ViewBindings.findChildViewById(rootView, id);
      if (gridViewThree == null) {
        break missingId;
      }

      id = R.id.R2;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.l3;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.m3;
      RoundedImageView roundedImageOne = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageOne == null) {
        break missingId;
      }

      id = R.id.n3;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.o3;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.p3;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.q3;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.r3;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEight == null) {
        break missingId;
      }

      id = R.id.y3;
      RoundedImageView roundedImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageTwo == null) {
        break missingId;
      }

      id = R.id.z3;
      RoundedImageView roundedImageThree = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageThree == null) {
        break missingId;
      }

      id = R.id.A3;
      RoundedImageView roundedImageFour = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageFour == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView imageViewNine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNine == null) {
        break missingId;
      }

      id = R.id.C3;
      ImageView imageViewTen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTen == null) {
        break missingId;
      }

      id = R.id.D3;
      ImageView imageViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEleven == null) {
        break missingId;
      }

      id = R.id.b4;
      LinearLayout linearLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeven == null) {
        break missingId;
      }

      id = R.id.c4;
      LinearLayout linearLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOne == null) {
        break missingId;
      }

      id = R.id.d4;
      LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTwo == null) {
        break missingId;
      }

      id = R.id.e4;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = R.id.f4;
      LinearLayout linearLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEight == null) {
        break missingId;
      }

      id = R.id.g4;
      LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFour == null) {
        break missingId;
      }

      id = R.id.h4;
      LinearLayout linearLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNine == null) {
        break missingId;
      }

      id = R.id.i4;
      LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = R.id.j4;
      LinearLayout linearLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSix == null) {
        break missingId;
      }

      id = R.id.A4;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.U4;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.X4;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several ids are absent only the first, counting
      // from R.id.F2, is reported.
      id = R.id.i6;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.j6;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.k6;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.l6;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.m6;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.o6;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.p6;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView textViewFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourteen == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (textViewEleven == null) {
        break missingId;
      }

      id = R.id.y6;
      TextView textViewFifteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifteen == null) {
        break missingId;
      }

      id = R.id.A6;
      TextView textViewTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwelve == null) {
        break missingId;
      }

      id = R.id.Y6;
      TextView textViewThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirteen == null) {
        break missingId;
      }

      id = R.id.c7;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.f7;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position and many share a type, so
      // swapping two of the same type would still compile yet bind the wrong views.
      return new UserActivityInfoBinding((FrameLayout) rootView, overlayFrame, interceptLayoutOne,
          interceptLayoutTwo, interceptLayoutThree, gridViewOne, gridViewTwo, gridViewThree,
          imageViewOne, imageViewTwo, roundedImageOne, imageViewThree, imageViewFour, imageViewFive,
          imageViewSix, imageViewSeven, imageViewEight, roundedImageTwo, roundedImageThree,
          roundedImageFour, imageViewNine, imageViewTen, imageViewEleven, linearLayoutSeven,
          linearLayoutOne, linearLayoutTwo, linearLayoutThree, linearLayoutEight, linearLayoutFour,
          linearLayoutNine, linearLayoutFive, linearLayoutSix, banner, relativeLayoutTwo,
          relativeLayout, textViewOne, textViewTwo, textViewThree, textViewFour, textViewFive,
          textViewSix, textViewSeven, textViewEight, textViewFourteen, textViewNine, textViewTen,
          textViewEleven, textViewFifteen, textViewTwelve, textViewThirteen, dividerOne,
          dividerTwo);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, so the message names the absent view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, and the views found so far were only locals, so nothing
    // partial escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
