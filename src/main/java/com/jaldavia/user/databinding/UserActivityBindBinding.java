/*
 * Wraps an inflated view tree, rooted at a LinearLayout, in an object whose final fields point
 * straight at its descendant views, so callers need no repeated findViewById calls. inflate builds
 * the tree from R.layout.i and hands it to bind, and bind can also be called on a tree built
 * elsewhere. bind looks up each required child by resource ID in a fixed order. The first one it
 * cannot find ends the call with a NullPointerException that names that ID. Only when all are
 * found does it call the private constructor, which stores each view, plus two extra fields that
 * reuse the tool bar and the spannable text.
 */
package com.jaldavia.user.databinding;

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

import com.jaldavia.mobile.ui.widget.SpannableTextView;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Holds only references, fixed once in the constructor, and does nothing to the views itself. The
 * constructor is private, so instances come only from bind, and each child field has been checked
 * for null before it runs.
 */
public final class UserActivityBindBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the very view given to bind, cast to
   * LinearLayout, not a child found by ID.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from R.id.a, the first ID bind checks. If this view is absent it is the one reported,
   * whatever else is also missing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.b. accountCancellationText holds the same object, so text or spans set
   * through either name show under both.
   */
  @NonNull
  public final SpannableTextView spannableText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * This ImageView and the seven after it come from R.id.o1 through R.id.u1 and then R.id.l3, in
   * declaration order. To see which ID feeds which field, match the field to the lookup of the
   * same name in bind.
   */
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up as a BaseToolBar under R.id.R6 and also exposed as titleBar. Both final fields are
   * set from the one constructor argument, so they always refer to the same instance.
   */
  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * The ten rows are bound in the order rowW, rowX, rowY, rowZ, then rowA to rowF, from R.id.M8 to
   * R.id.f9. That order decides which row is reported when several are missing.
   */
  @NonNull
  public final LinearLayout rowW;

  @NonNull
  public final LinearLayout rowX;

  @NonNull
  public final LinearLayout rowY;

  @NonNull
  public final LinearLayout rowZ;

  @NonNull
  public final LinearLayout rowA;

  @NonNull
  public final LinearLayout rowB;

  @NonNull
  public final LinearLayout rowC;

  @NonNull
  public final LinearLayout rowD;

  @NonNull
  public final LinearLayout rowE;

  @NonNull
  public final LinearLayout rowF;

  /**
   * labelG through labelW are plain TextViews bound from R.id.da through R.id.rb. labelR2 sits
   * between labelQ and labelS in the fields, the constructor and bind alike.
   */
  @NonNull
  public final TextView labelG;

  @NonNull
  public final TextView labelH;

  @NonNull
  public final TextView labelI;

  @NonNull
  public final TextView labelJ;

  @NonNull
  public final TextView labelK;

  @NonNull
  public final TextView labelL;

  @NonNull
  public final TextView labelM;

  @NonNull
  public final TextView labelN;

  @NonNull
  public final TextView labelO;

  @NonNull
  public final TextView labelP;

  @NonNull
  public final TextView labelQ;

  @NonNull
  public final TextView labelR2;

  @NonNull
  public final TextView labelS;

  @NonNull
  public final TextView labelT;

  @NonNull
  public final TextView labelU;

  @NonNull
  public final TextView labelV;

  @NonNull
  public final TextView labelW;

  /**
   * From this field on, each ID carries a bind_ prefix and is named like its field, from
   * bind_google_item here to bind_vk_reward at the end.
   */
  @NonNull
  public final LinearLayout googleItem;

  @NonNull
  public final LinearLayout hmsItem;

  @NonNull
  public final LinearLayout tiktokItem;

  @NonNull
  public final LinearLayout twitterItem;

  @NonNull
  public final LinearLayout snapItem;

  @NonNull
  public final LinearLayout vkItem;

  @NonNull
  public final LinearLayout phoneItem;

  @NonNull
  public final LinearLayout emailItem;

  @NonNull
  public final LinearLayout passwordItem;

  @NonNull
  public final LinearLayout deviceItem;

  /**
   * Bound from bind_phone_banner. phoneBannerIcon and phoneBannerText are separate fields, each
   * found by searching from the root, not from inside this layout. Moving them to another parent
   * in the layout therefore does not break the lookup.
   */
  @NonNull
  public final LinearLayout phoneBanner;

  /** The tool bar and the spannable text under the names the bind screen uses. */
  @NonNull
  public final BaseToolBar titleBar;

  /**
   * Has no constructor parameter of its own. It is assigned from the spannableText argument, so it
   * always equals spannableText.
   */
  @NonNull
  public final SpannableTextView accountCancellationText;

  /**
   * Among the bind_ views, only google, email and the phone banner get an ImageView field.
   */
  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView phoneBannerIcon;

  /**
   * Title and state TextViews come in pairs for google, hms, tiktok, twitter, snap, vk, phone and
   * email. Password has only a state, and device has neither.
   */
  @NonNull
  public final TextView googleTitle;

  @NonNull
  public final TextView googleState;

  @NonNull
  public final TextView hmsTitle;

  @NonNull
  public final TextView hmsState;

  @NonNull
  public final TextView tiktokTitle;

  @NonNull
  public final TextView tiktokState;

  @NonNull
  public final TextView twitterTitle;

  @NonNull
  public final TextView twitterState;

  @NonNull
  public final TextView snapTitle;

  @NonNull
  public final TextView snapState;

  @NonNull
  public final TextView vkTitle;

  @NonNull
  public final TextView vkState;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneState;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailState;

  @NonNull
  public final TextView passwordState;

  @NonNull
  public final TextView phoneBindTip;

  @NonNull
  public final TextView phoneBannerText;

  /**
   * Reward TextViews exist for phone, google, hms, tiktok, twitter, snap and vk, not for email,
   * password or device.
   */
  @NonNull
  public final TextView phoneReward;

  @NonNull
  public final TextView googleReward;

  @NonNull
  public final TextView hmsReward;

  @NonNull
  public final TextView tiktokReward;

  @NonNull
  public final TextView twitterReward;

  @NonNull
  public final TextView snapReward;

  @NonNull
  public final TextView vkReward;

  /**
   * Private, so bind is its only caller. Many parameters share a type, so swapping two same-typed
   * arguments in bind's call still compiles but wires fields to the wrong views. Keep bind's
   * argument list and this parameter list in the same order.
   */
  private UserActivityBindBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull SpannableTextView spannableText,
      @NonNull LinearLayout headerLayout, @NonNull ImageView avatarView,
      @NonNull ImageView backIcon, @NonNull ImageView closeIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView moreIcon, @NonNull ImageView editIcon,
      @NonNull ImageView deleteIcon, @NonNull TextView titleText, @NonNull BaseToolBar toolBar,
      @NonNull ImageView arrowIcon, @NonNull ImageView infoIcon, @NonNull ImageView helpIcon,
      @NonNull ImageView refreshIcon, @NonNull ImageView copyIcon, @NonNull ImageView phoneIcon,
      @NonNull ImageView mailIcon, @NonNull ImageView cameraIcon, @NonNull LinearLayout rowW,
      @NonNull LinearLayout rowX, @NonNull LinearLayout rowY, @NonNull LinearLayout rowZ,
      @NonNull LinearLayout rowA, @NonNull LinearLayout rowB, @NonNull LinearLayout rowC,
      @NonNull LinearLayout rowD, @NonNull LinearLayout rowE, @NonNull LinearLayout rowF,
      @NonNull TextView labelG, @NonNull TextView labelH, @NonNull TextView labelI,
      @NonNull TextView labelJ, @NonNull TextView labelK, @NonNull TextView labelL,
      @NonNull TextView labelM, @NonNull TextView labelN, @NonNull TextView labelO,
      @NonNull TextView labelP, @NonNull TextView labelQ, @NonNull TextView labelR2,
      @NonNull TextView labelS, @NonNull TextView labelT, @NonNull TextView labelU,
      @NonNull TextView labelV, @NonNull TextView labelW,
      @NonNull LinearLayout googleItem,
      @NonNull LinearLayout hmsItem,
      @NonNull LinearLayout tiktokItem,
      @NonNull LinearLayout twitterItem,
      @NonNull LinearLayout snapItem,
      @NonNull LinearLayout vkItem,
      @NonNull LinearLayout phoneItem,
      @NonNull LinearLayout emailItem,
      @NonNull LinearLayout passwordItem,
      @NonNull LinearLayout deviceItem,
      @NonNull LinearLayout phoneBanner,
      @NonNull ImageView googleIcon,
      @NonNull ImageView emailIcon,
      @NonNull ImageView phoneBannerIcon,
      @NonNull TextView googleTitle,
      @NonNull TextView googleState,
      @NonNull TextView hmsTitle,
      @NonNull TextView hmsState,
      @NonNull TextView tiktokTitle,
      @NonNull TextView tiktokState,
      @NonNull TextView twitterTitle,
      @NonNull TextView twitterState,
      @NonNull TextView snapTitle,
      @NonNull TextView snapState,
      @NonNull TextView vkTitle,
      @NonNull TextView vkState,
      @NonNull TextView phoneTitle,
      @NonNull TextView phoneState,
      @NonNull TextView emailTitle,
      @NonNull TextView emailState,
      @NonNull TextView passwordState,
      @NonNull TextView phoneBindTip,
      @NonNull TextView phoneBannerText,
      @NonNull TextView phoneReward,
      @NonNull TextView googleReward,
      @NonNull TextView hmsReward,
      @NonNull TextView tiktokReward,
      @NonNull TextView twitterReward,
      @NonNull TextView snapReward,
      @NonNull TextView vkReward) {
    // Plain reference copies. The constructor checks nothing itself and relies on bind having
    // found every child first.
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.spannableText = spannableText;
    this.headerLayout = headerLayout;
    this.avatarView = avatarView;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.arrowIcon = arrowIcon;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.refreshIcon = refreshIcon;
    this.copyIcon = copyIcon;
    this.phoneIcon = phoneIcon;
    this.mailIcon = mailIcon;
    this.cameraIcon = cameraIcon;
    this.rowW = rowW;
    this.rowX = rowX;
    this.rowY = rowY;
    this.rowZ = rowZ;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.rowE = rowE;
    this.rowF = rowF;
    this.labelG = labelG;
    this.labelH = labelH;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.labelL = labelL;
    this.labelM = labelM;
    this.labelN = labelN;
    this.labelO = labelO;
    this.labelP = labelP;
    this.labelQ = labelQ;
    this.labelR2 = labelR2;
    this.labelS = labelS;
    this.labelT = labelT;
    this.labelU = labelU;
    this.labelV = labelV;
    this.labelW = labelW;
    this.googleItem = googleItem;
    this.hmsItem = hmsItem;
    this.tiktokItem = tiktokItem;
    this.twitterItem = twitterItem;
    this.snapItem = snapItem;
    this.vkItem = vkItem;
    this.phoneItem = phoneItem;
    this.emailItem = emailItem;
    this.passwordItem = passwordItem;
    this.deviceItem = deviceItem;
    this.phoneBanner = phoneBanner;
    // titleBar and accountCancellationText reuse the toolBar and spannableText arguments. They are
    // aliases, so bind needs no lookups for them.
    this.titleBar = toolBar;
    this.accountCancellationText = spannableText;
    this.googleIcon = googleIcon;
    this.emailIcon = emailIcon;
    this.phoneBannerIcon = phoneBannerIcon;
    this.googleTitle = googleTitle;
    this.googleState = googleState;
    this.hmsTitle = hmsTitle;
    this.hmsState = hmsState;
    this.tiktokTitle = tiktokTitle;
    this.tiktokState = tiktokState;
    this.twitterTitle = twitterTitle;
    this.twitterState = twitterState;
    this.snapTitle = snapTitle;
    this.snapState = snapState;
    this.vkTitle = vkTitle;
    this.vkState = vkState;
    this.phoneTitle = phoneTitle;
    this.phoneState = phoneState;
    this.emailTitle = emailTitle;
    this.emailState = emailState;
    this.passwordState = passwordState;
    this.phoneBindTip = phoneBindTip;
    this.phoneBannerText = phoneBannerText;
    this.phoneReward = phoneReward;
    this.googleReward = googleReward;
    this.hmsReward = hmsReward;
    this.tiktokReward = tiktokReward;
    this.twitterReward = twitterReward;
    this.snapReward = snapReward;
    this.vkReward = vkReward;
  }

  /**
   * Returns the LinearLayout handed to bind, typed narrower than ViewBinding's View so callers
   * need no cast. It is the root, not contentLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. With a null root, LayoutInflater builds no
   * LayoutParams from the root's layout_ attributes, so those are lost unless the caller sets
   * them.
   */
  @NonNull
  public static UserActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the LayoutParams for the new root even when attachToParent is
   * false.
   */
  @NonNull
  public static UserActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the new root rather than parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.i, parent, false);
    // A true attachToParent needs a non-null parent. With a null one, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs. If bind then throws for a missing child, parent keeps
    // the inflated view.
    return bind(root);
  }

  /**
   * Takes any tree, not just one from inflate. The root must be a LinearLayout, or the cast in the
   * final return throws ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static UserActivityBindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its ID can be reported.
    int id;
    // The labeled block gives every failed check one shared exit to the error path below. A full
    // pass never falls out of the block, because it ends in return.
    missingId: {
      // findChildViewById searches the descendants of rootView, so the root's own ID is never
      // matched. A child may sit at any depth, since each lookup starts again from the root.
      id = R.id.a;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.b;
      SpannableTextView spannableText = ViewBindings.findChildViewById(rootView, id);
      if (spannableText == null) {
        break missingId;
      }

      id = R.id.j;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.o1;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.r1;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.l3;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.m3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R6;
      // The generic result is cast to the declared type at this assignment. A view with this ID
      // but another type throws ClassCastException here, not the missing-view error.
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.V7;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.Z7;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.b8;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.s8;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.w8;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.y8;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.z8;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.B8;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.M8;
      LinearLayout rowW = ViewBindings.findChildViewById(rootView, id);
      if (rowW == null) {
        break missingId;
      }

      id = R.id.N8;
      LinearLayout rowX = ViewBindings.findChildViewById(rootView, id);
      if (rowX == null) {
        break missingId;
      }

      id = R.id.Q8;
      LinearLayout rowY = ViewBindings.findChildViewById(rootView, id);
      if (rowY == null) {
        break missingId;
      }

      id = R.id.R8;
      LinearLayout rowZ = ViewBindings.findChildViewById(rootView, id);
      if (rowZ == null) {
        break missingId;
      }

      id = R.id.W8;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.Y8;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.Z8;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.d9;
      LinearLayout rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.e9;
      LinearLayout rowE = ViewBindings.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = R.id.f9;
      LinearLayout rowF = ViewBindings.findChildViewById(rootView, id);
      if (rowF == null) {
        break missingId;
      }

      // A TextView-typed lookup also accepts any TextView subclass, such as a Button or EditText,
      // because the cast only checks assignability.
      id = R.id.da;
      TextView labelG = ViewBindings.findChildViewById(rootView, id);
      if (labelG == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView labelH = ViewBindings.findChildViewById(rootView, id);
      if (labelH == null) {
        break missingId;
      }

      id = R.id.la;
      TextView labelI = ViewBindings.findChildViewById(rootView, id);
      if (labelI == null) {
        break missingId;
      }

      id = R.id.ma;
      TextView labelJ = ViewBindings.findChildViewById(rootView, id);
      if (labelJ == null) {
        break missingId;
      }

      id = R.id.na;
      TextView labelK = ViewBindings.findChildViewById(rootView, id);
      if (labelK == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView labelL = ViewBindings.findChildViewById(rootView, id);
      if (labelL == null) {
        break missingId;
      }

      id = R.id.bb;
      TextView labelM = ViewBindings.findChildViewById(rootView, id);
      if (labelM == null) {
        break missingId;
      }

      id = R.id.cb;
      TextView labelN = ViewBindings.findChildViewById(rootView, id);
      if (labelN == null) {
        break missingId;
      }

      id = R.id.fb;
      TextView labelO = ViewBindings.findChildViewById(rootView, id);
      if (labelO == null) {
        break missingId;
      }

      id = R.id.gb;
      TextView labelP = ViewBindings.findChildViewById(rootView, id);
      if (labelP == null) {
        break missingId;
      }

      id = R.id.hb;
      TextView labelQ = ViewBindings.findChildViewById(rootView, id);
      if (labelQ == null) {
        break missingId;
      }

      id = R.id.ib;
      TextView labelR2 = ViewBindings.findChildViewById(rootView, id);
      if (labelR2 == null) {
        break missingId;
      }

      id = R.id.jb;
      TextView labelS = ViewBindings.findChildViewById(rootView, id);
      if (labelS == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView labelT = ViewBindings.findChildViewById(rootView, id);
      if (labelT == null) {
        break missingId;
      }

      id = R.id.pb;
      TextView labelU = ViewBindings.findChildViewById(rootView, id);
      if (labelU == null) {
        break missingId;
      }

      id = R.id.qb;
      TextView labelV = ViewBindings.findChildViewById(rootView, id);
      if (labelV == null) {
        break missingId;
      }

      id = R.id.rb;
      TextView labelW = ViewBindings.findChildViewById(rootView, id);
      if (labelW == null) {
        break missingId;
      }

      // Order still decides which missing view is named. A layout lacking both bind_google_item
      // and bind_vk_item reports bind_google_item, because this check runs first.
      id = R.id.bind_google_item;
      LinearLayout googleItem = ViewBindings.findChildViewById(rootView, id);
      if (googleItem == null) {
        break missingId;
      }

      id = R.id.bind_hms_item;
      LinearLayout hmsItem = ViewBindings.findChildViewById(rootView, id);
      if (hmsItem == null) {
        break missingId;
      }

      id = R.id.bind_tiktok_item;
      LinearLayout tiktokItem = ViewBindings.findChildViewById(rootView, id);
      if (tiktokItem == null) {
        break missingId;
      }

      id = R.id.bind_twitter_item;
      LinearLayout twitterItem = ViewBindings.findChildViewById(rootView, id);
      if (twitterItem == null) {
        break missingId;
      }

      id = R.id.bind_snap_item;
      LinearLayout snapItem = ViewBindings.findChildViewById(rootView, id);
      if (snapItem == null) {
        break missingId;
      }

      id = R.id.bind_vk_item;
      LinearLayout vkItem = ViewBindings.findChildViewById(rootView, id);
      if (vkItem == null) {
        break missingId;
      }

      id = R.id.bind_phone_item;
      LinearLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.bind_email_item;
      LinearLayout emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.bind_password_item;
      LinearLayout passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.bind_device_item;
      LinearLayout deviceItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceItem == null) {
        break missingId;
      }

      id = R.id.bind_phone_banner;
      LinearLayout phoneBanner = ViewBindings.findChildViewById(rootView, id);
      if (phoneBanner == null) {
        break missingId;
      }

      id = R.id.bind_google_icon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.bind_email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.bind_phone_banner_icon;
      ImageView phoneBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneBannerIcon == null) {
        break missingId;
      }

      id = R.id.bind_google_title;
      TextView googleTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.bind_google_state;
      TextView googleState = ViewBindings.findChildViewById(rootView, id);
      if (googleState == null) {
        break missingId;
      }

      id = R.id.bind_hms_title;
      TextView hmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (hmsTitle == null) {
        break missingId;
      }

      id = R.id.bind_hms_state;
      TextView hmsState = ViewBindings.findChildViewById(rootView, id);
      if (hmsState == null) {
        break missingId;
      }

      id = R.id.bind_tiktok_title;
      TextView tiktokTitle = ViewBindings.findChildViewById(rootView, id);
      if (tiktokTitle == null) {
        break missingId;
      }

      id = R.id.bind_tiktok_state;
      TextView tiktokState = ViewBindings.findChildViewById(rootView, id);
      if (tiktokState == null) {
        break missingId;
      }

      id = R.id.bind_twitter_title;
      TextView twitterTitle = ViewBindings.findChildViewById(rootView, id);
      if (twitterTitle == null) {
        break missingId;
      }

      id = R.id.bind_twitter_state;
      TextView twitterState = ViewBindings.findChildViewById(rootView, id);
      if (twitterState == null) {
        break missingId;
      }

      id = R.id.bind_snap_title;
      TextView snapTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapTitle == null) {
        break missingId;
      }

      id = R.id.bind_snap_state;
      TextView snapState = ViewBindings.findChildViewById(rootView, id);
      if (snapState == null) {
        break missingId;
      }

      id = R.id.bind_vk_title;
      TextView vkTitle = ViewBindings.findChildViewById(rootView, id);
      if (vkTitle == null) {
        break missingId;
      }

      id = R.id.bind_vk_state;
      TextView vkState = ViewBindings.findChildViewById(rootView, id);
      if (vkState == null) {
        break missingId;
      }

      id = R.id.bind_phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.bind_phone_state;
      TextView phoneState = ViewBindings.findChildViewById(rootView, id);
      if (phoneState == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.bind_email_state;
      TextView emailState = ViewBindings.findChildViewById(rootView, id);
      if (emailState == null) {
        break missingId;
      }

      id = R.id.bind_password_state;
      TextView passwordState = ViewBindings.findChildViewById(rootView, id);
      if (passwordState == null) {
        break missingId;
      }

      id = R.id.bind_phone_bind_tip;
      TextView phoneBindTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindTip == null) {
        break missingId;
      }

      id = R.id.bind_phone_banner_text;
      TextView phoneBannerText = ViewBindings.findChildViewById(rootView, id);
      if (phoneBannerText == null) {
        break missingId;
      }

      id = R.id.bind_phone_reward;
      TextView phoneReward = ViewBindings.findChildViewById(rootView, id);
      if (phoneReward == null) {
        break missingId;
      }

      id = R.id.bind_google_reward;
      TextView googleReward = ViewBindings.findChildViewById(rootView, id);
      if (googleReward == null) {
        break missingId;
      }

      id = R.id.bind_hms_reward;
      TextView hmsReward = ViewBindings.findChildViewById(rootView, id);
      if (hmsReward == null) {
        break missingId;
      }

      id = R.id.bind_tiktok_reward;
      TextView tiktokReward = ViewBindings.findChildViewById(rootView, id);
      if (tiktokReward == null) {
        break missingId;
      }

      id = R.id.bind_twitter_reward;
      TextView twitterReward = ViewBindings.findChildViewById(rootView, id);
      if (twitterReward == null) {
        break missingId;
      }

      id = R.id.bind_snap_reward;
      TextView snapReward = ViewBindings.findChildViewById(rootView, id);
      if (snapReward == null) {
        break missingId;
      }

      // Last check. If bind_vk_reward alone is absent, every earlier lookup has passed and id
      // holds R.id.bind_vk_reward when the break lands.
      id = R.id.bind_vk_reward;
      TextView vkReward = ViewBindings.findChildViewById(rootView, id);
      if (vkReward == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, leaving the root cast as the one step that
      // can still fail. toolBar and spannableText appear once each here, even though two fields
      // each end up holding them.
      return new UserActivityBindBinding((LinearLayout) rootView, contentLayout, spannableText,
          headerLayout, avatarView, backIcon, closeIcon, searchIcon, shareIcon, moreIcon, editIcon,
          deleteIcon, titleText, toolBar, arrowIcon, infoIcon, helpIcon, refreshIcon, copyIcon,
          phoneIcon, mailIcon, cameraIcon, rowW, rowX, rowY, rowZ, rowA, rowB, rowC, rowD, rowE,
          rowF, labelG, labelH, labelI, labelJ, labelK, labelL, labelM, labelN, labelO, labelP,
          labelQ, labelR2, labelS, labelT, labelU, labelV, labelW, googleItem, hmsItem, tiktokItem, twitterItem, snapItem, vkItem, phoneItem, emailItem, passwordItem, deviceItem, phoneBanner, googleIcon, emailIcon, phoneBannerIcon, googleTitle, googleState, hmsTitle, hmsState, tiktokTitle, tiktokState, twitterTitle, twitterState, snapTitle, snapState, vkTitle, vkState, phoneTitle, phoneState, emailTitle, emailState, passwordState, phoneBindTip, phoneBannerText, phoneReward, googleReward, hmsReward, tiktokReward, twitterReward, snapReward, vkReward);
    }
    // getResourceName turns the ID into its package:type/entry form, and throws
    // Resources.NotFoundException instead if these resources do not know the ID. For example, if
    // only bind_hms_state is missing, id equals R.id.bind_hms_state here and the message ends with
    // that entry. The local name missingId may match the label because Java keeps labels in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and inflate never hand out a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
