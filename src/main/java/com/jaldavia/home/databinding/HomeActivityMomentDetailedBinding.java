/*
 * Inflates one layout and binds its views into a single object that holds a typed reference to
 * each view. Control runs from either inflate overload into bind. bind looks up every required
 * child ID under the root in a fixed order, and only when every lookup succeeds does it call the
 * private constructor, which stores each reference in a final field. The first failed lookup stops
 * the sequence, and bind throws a NullPointerException naming the ID it could not find, so a
 * returned binding has no null fields. The root must be a RelativeLayout, because bind casts it to
 * one.
 */
package com.jaldavia.home.databinding;

import android.widget.ScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavia.mobile.base.view.TitleBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.find.moment.MomentContentTranslateView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.widget.AspectRatioFrameLayout;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding, whose only required method is getRoot. Everything else is a public final
 * field set once in the constructor and never reassigned, so a binding always refers to the views
 * of the one tree it was built from. A second inflated tree needs its own binding from bind or
 * inflate.
 */
public final class HomeActivityMomentDetailedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind stores the cast root view both here and in
   * linBottomComment, so the two fields always hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final ImageView advcImageView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final FrameLayout fiveMonthFirstLabel;

  @NonNull
  public final FrameLayout fiveMonthSecondLabel;

  @NonNull
  public final FrameLayout fiveMonthThirdLabel;

  @NonNull
  public final FrameLayout fourMonthFirstLabel;

  @NonNull
  public final AspectRatioFrameLayout frameAspectRatio;

  @NonNull
  public final FrameLayout framePrivacySubscribe;

  @NonNull
  public final ImageView imgCommentEmoji;

  @NonNull
  public final ImageView imgCommentGift;

  @NonNull
  public final ImageView imgCommentMore;

  @NonNull
  public final ImageView imgCommentShare;

  @NonNull
  public final ImageView imgCommentSquare;

  @NonNull
  public final ImageView imgCommentSubtitle;

  @NonNull
  public final ImageView imgCommentTranslate;

  @NonNull
  public final ImageView imgCommentVip;

  @NonNull
  public final ImageView imgCommentVoice;

  @NonNull
  public final ImageView imgCommentWatermark;

  @NonNull
  public final ImageView imgInput;

  @NonNull
  public final RoundedImageView ivCommentOwnerHead;

  /**
   * Unlike its neighbours, this field is not a child found by ID. bind assigns the root view
   * itself, so a change made through this field, such as visibility or padding, acts on the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout linBottomComment;

  @NonNull
  public final LinearLayout linBottomCommentLeft;

  @NonNull
  public final RoundLinearLayout linContainerGray;

  @NonNull
  public final LinearLayout linContentComment;

  @NonNull
  public final LinearLayout linContentSubscribe;

  @NonNull
  public final LinearLayout linContentSvip;

  @NonNull
  public final LinearLayout linContentTip;

  @NonNull
  public final LevelView levelViewComment;

  @NonNull
  public final ImageView momentApprovedImg;

  /**
   * This RelativeLayout is found by ID among the views beneath the root. It is therefore a
   * separate view from rootView and linBottomComment, even though all three share a type.
   */
  @NonNull
  public final RelativeLayout momentParentLayout;

  @NonNull
  public final RoundRelativeLayout rlLocation;

  @NonNull
  public final RecyclerView rvCommentTag;

  @NonNull
  public final RecyclerView rvLookContent;

  @NonNull
  public final SVGAImageView svgaEmoji;

  @NonNull
  public final TextView textMomentContent;

  @NonNull
  public final MomentContentTranslateView textMomentStatus;

  @NonNull
  public final MyMulTextView textMomentTitle;

  @NonNull
  public final TextView textSorrySubscribe;

  @NonNull
  public final TextView tvCommentLaud;

  @NonNull
  public final TextView tvCommentName;

  @NonNull
  public final TextView tvCommentReport;

  @NonNull
  public final TextView tvCommentReview;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentVipTip;

  @NonNull
  public final TextView tvInputContent;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvLocationDetailed;

  @NonNull
  public final View viewAdInterval;

  @NonNull
  public final View viewInputLine;

  @NonNull
  public final ImageView vipLabelView;

  @NonNull
  public final SvipLabelView viewSubscribeSvip;

  @NonNull
  public final UserSubInfoListView viewSubscribeUser;

  @NonNull
  public final View viewSubscribeVip;

  /**
   * The fields from here to the end follow the same rule as those above, declared one per line.
   * The last six, titleBar to rvComment, are assigned first in the constructor but looked up last
   * in bind, so declaration order here means nothing for either method.
   */
  @NonNull public final MomentContentTranslateView translateView;
  @NonNull public final EditText inputText;
  @NonNull public final RecyclerView recyclerViewSecond;
  @NonNull public final UserSubInfoListView userSubInfoList;
  @NonNull public final View dividerThird;
  @NonNull public final LinearLayout linearLayoutFive;
  @NonNull public final TextView textSeventh;
  @NonNull public final RoundLinearLayout roundLinearLayout;
  @NonNull public final TextView titleText;
  @NonNull public final TextView textSecond;
  @NonNull public final View dividerFirst;
  @NonNull public final View dividerSecond;
  @NonNull public final SVGAImageView svgaImage;
  @NonNull public final ImageView imageNinth;
  @NonNull public final FrameLayout frameFourth;
  @NonNull public final ImageView leadingImage;
  @NonNull public final ImageView secondaryImage;
  @NonNull public final ImageView imageTenth;
  @NonNull public final ImageView avatarImage;
  @NonNull public final MyMulTextView multiTextView;
  @NonNull public final TextView textFifth;
  @NonNull public final ImageView imageThird;
  @NonNull public final LevelView levelView;
  @NonNull public final ImageView badgeImage;
  @NonNull public final RoundRelativeLayout roundRelativeLayout;
  @NonNull public final RecyclerView recyclerViewFirst;
  @NonNull public final FrameLayout frameFifth;
  @NonNull public final ImageView imageFourth;
  @NonNull public final AspectRatioFrameLayout aspectRatioFrame;
  @NonNull public final ImageView imageSecond;
  @NonNull public final SvipLabelView svipLabel;
  @NonNull public final TextView textFourth;
  @NonNull public final ImageView topicImage;
  @NonNull public final TextView textTenth;
  @NonNull public final TextView textEighth;
  @NonNull public final TextView textNinth;
  @NonNull public final ImageView imageFifth;
  @NonNull public final TextView textThird;
  @NonNull public final ImageView imageFirst;
  @NonNull public final TextView textFirstTab;
  @NonNull public final LinearLayout linearLayoutThree;
  @NonNull public final TextView textFirst;
  @NonNull public final TextView textSixth;
  @NonNull public final TextView actionButton;
  @NonNull public final ImageView mentionButton;
  @NonNull public final FrameLayout frameThird;
  /**
   * TitleBar comes from the app's base view package. bind looks it up near the end of its
   * sequence, so it is reached only when every earlier ID resolved.
   */
  @NonNull public final TitleBar titleBar;
  @NonNull public final Button btnSend;
  @NonNull public final EditText etComment;
  /**
   * Holds a SmartRefreshLayout from the smartrefresh library. This class stores only the reference
   * and sets no listener or state on it.
   */
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final ScrollView scrollView;
  @NonNull public final RecyclerView rvComment;

  /**
   * Only bind calls this constructor, since it is private, and every argument has already passed
   * its null check there. Many parameters share a type, for example dozens of ImageView and
   * TextView. A reordered argument list would still compile but store views in the wrong fields,
   * so the argument order in bind must track this parameter list exactly.
   */
  private HomeActivityMomentDetailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adImageView, @NonNull ImageView advcImageView, @NonNull Button btnAdd,
      @NonNull EditText editComment, @NonNull FrameLayout fiveMonthFirstLabel,
      @NonNull FrameLayout fiveMonthSecondLabel, @NonNull FrameLayout fiveMonthThirdLabel,
      @NonNull FrameLayout fourMonthFirstLabel, @NonNull AspectRatioFrameLayout frameAspectRatio,
      @NonNull FrameLayout framePrivacySubscribe, @NonNull ImageView imgCommentEmoji,
      @NonNull ImageView imgCommentGift, @NonNull ImageView imgCommentMore,
      @NonNull ImageView imgCommentShare, @NonNull ImageView imgCommentSquare,
      @NonNull ImageView imgCommentSubtitle, @NonNull ImageView imgCommentTranslate,
      @NonNull ImageView imgCommentVip, @NonNull ImageView imgCommentVoice,
      @NonNull ImageView imgCommentWatermark, @NonNull ImageView imgInput,
      @NonNull RoundedImageView ivCommentOwnerHead, @NonNull RelativeLayout linBottomComment,
      @NonNull LinearLayout linBottomCommentLeft,
      @NonNull RoundLinearLayout linContainerGray, @NonNull LinearLayout linContentComment,
      @NonNull LinearLayout linContentSubscribe, @NonNull LinearLayout linContentSvip,
      @NonNull LinearLayout linContentTip, @NonNull LevelView levelViewComment,
      @NonNull ImageView momentApprovedImg, @NonNull RelativeLayout momentParentLayout,
      @NonNull RoundRelativeLayout rlLocation, @NonNull RecyclerView rvCommentTag,
      @NonNull RecyclerView rvLookContent, @NonNull SVGAImageView svgaEmoji,
      @NonNull TextView textMomentContent, @NonNull MomentContentTranslateView textMomentStatus,
      @NonNull MyMulTextView textMomentTitle, @NonNull TextView textSorrySubscribe,
      @NonNull TextView tvCommentLaud, @NonNull TextView tvCommentName,
      @NonNull TextView tvCommentReport, @NonNull TextView tvCommentReview,
      @NonNull TextView tvCommentTime, @NonNull TextView tvCommentVipTip,
      @NonNull TextView tvInputContent, @NonNull TextView tvInputTitle,
      @NonNull TextView tvLocationDetailed, @NonNull View viewAdInterval,
      @NonNull View viewInputLine, @NonNull ImageView vipLabelView,
      @NonNull SvipLabelView viewSubscribeSvip, @NonNull UserSubInfoListView viewSubscribeUser,
      @NonNull View viewSubscribeVip, @NonNull MomentContentTranslateView translateView, @NonNull EditText inputText, @NonNull RecyclerView recyclerViewSecond, @NonNull UserSubInfoListView userSubInfoList, @NonNull View dividerThird, @NonNull LinearLayout linearLayoutFive, @NonNull TextView textSeventh, @NonNull RoundLinearLayout roundLinearLayout, @NonNull TextView titleText, @NonNull TextView textSecond, @NonNull View dividerFirst, @NonNull View dividerSecond, @NonNull SVGAImageView svgaImage, @NonNull ImageView imageNinth, @NonNull FrameLayout frameFourth, @NonNull ImageView leadingImage, @NonNull ImageView secondaryImage, @NonNull ImageView imageTenth, @NonNull ImageView avatarImage, @NonNull MyMulTextView multiTextView, @NonNull TextView textFifth, @NonNull ImageView imageThird, @NonNull LevelView levelView, @NonNull ImageView badgeImage, @NonNull RoundRelativeLayout roundRelativeLayout, @NonNull RecyclerView recyclerViewFirst, @NonNull FrameLayout frameFifth, @NonNull ImageView imageFourth, @NonNull AspectRatioFrameLayout aspectRatioFrame, @NonNull ImageView imageSecond, @NonNull SvipLabelView svipLabel, @NonNull TextView textFourth, @NonNull ImageView topicImage, @NonNull TextView textTenth, @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull ImageView imageFifth, @NonNull TextView textThird, @NonNull ImageView imageFirst, @NonNull TextView textFirstTab, @NonNull LinearLayout linearLayoutThree, @NonNull TextView textFirst, @NonNull TextView textSixth, @NonNull TextView actionButton, @NonNull ImageView mentionButton, @NonNull FrameLayout frameThird, @NonNull TitleBar titleBar, @NonNull Button btnSend, @NonNull EditText etComment, @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollView scrollView, @NonNull RecyclerView rvComment) {
    // Each field takes the parameter of the same name, and no assignment reads another field. The
    // order of these lines therefore has no effect; for example, the six assigned first come last
    // in the parameter list.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.rvComment = rvComment;
    this.adImageView = adImageView;
    this.advcImageView = advcImageView;
    this.btnAdd = btnAdd;
    this.editComment = editComment;
    this.fiveMonthFirstLabel = fiveMonthFirstLabel;
    this.fiveMonthSecondLabel = fiveMonthSecondLabel;
    this.fiveMonthThirdLabel = fiveMonthThirdLabel;
    this.fourMonthFirstLabel = fourMonthFirstLabel;
    this.frameAspectRatio = frameAspectRatio;
    this.framePrivacySubscribe = framePrivacySubscribe;
    this.imgCommentEmoji = imgCommentEmoji;
    this.imgCommentGift = imgCommentGift;
    this.imgCommentMore = imgCommentMore;
    this.imgCommentShare = imgCommentShare;
    this.imgCommentSquare = imgCommentSquare;
    this.imgCommentSubtitle = imgCommentSubtitle;
    this.imgCommentTranslate = imgCommentTranslate;
    this.imgCommentVip = imgCommentVip;
    this.imgCommentVoice = imgCommentVoice;
    this.imgCommentWatermark = imgCommentWatermark;
    this.imgInput = imgInput;
    this.ivCommentOwnerHead = ivCommentOwnerHead;
    this.linBottomComment = linBottomComment;
    this.linBottomCommentLeft = linBottomCommentLeft;
    this.linContainerGray = linContainerGray;
    this.linContentComment = linContentComment;
    this.linContentSubscribe = linContentSubscribe;
    this.linContentSvip = linContentSvip;
    this.linContentTip = linContentTip;
    this.levelViewComment = levelViewComment;
    this.momentApprovedImg = momentApprovedImg;
    this.momentParentLayout = momentParentLayout;
    this.rlLocation = rlLocation;
    this.rvCommentTag = rvCommentTag;
    this.rvLookContent = rvLookContent;
    this.svgaEmoji = svgaEmoji;
    this.textMomentContent = textMomentContent;
    this.textMomentStatus = textMomentStatus;
    this.textMomentTitle = textMomentTitle;
    this.textSorrySubscribe = textSorrySubscribe;
    this.tvCommentLaud = tvCommentLaud;
    this.tvCommentName = tvCommentName;
    this.tvCommentReport = tvCommentReport;
    this.tvCommentReview = tvCommentReview;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentVipTip = tvCommentVipTip;
    this.tvInputContent = tvInputContent;
    this.tvInputTitle = tvInputTitle;
    this.tvLocationDetailed = tvLocationDetailed;
    this.viewAdInterval = viewAdInterval;
    this.viewInputLine = viewInputLine;
    this.vipLabelView = vipLabelView;
    this.viewSubscribeSvip = viewSubscribeSvip;
    this.viewSubscribeUser = viewSubscribeUser;
    this.viewSubscribeVip = viewSubscribeVip;
    this.translateView = translateView;
    this.inputText = inputText;
    this.recyclerViewSecond = recyclerViewSecond;
    this.userSubInfoList = userSubInfoList;
    this.dividerThird = dividerThird;
    this.linearLayoutFive = linearLayoutFive;
    this.textSeventh = textSeventh;
    this.roundLinearLayout = roundLinearLayout;
    this.titleText = titleText;
    this.textSecond = textSecond;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.svgaImage = svgaImage;
    this.imageNinth = imageNinth;
    this.frameFourth = frameFourth;
    this.leadingImage = leadingImage;
    this.secondaryImage = secondaryImage;
    this.imageTenth = imageTenth;
    this.avatarImage = avatarImage;
    this.multiTextView = multiTextView;
    this.textFifth = textFifth;
    this.imageThird = imageThird;
    this.levelView = levelView;
    this.badgeImage = badgeImage;
    this.roundRelativeLayout = roundRelativeLayout;
    this.recyclerViewFirst = recyclerViewFirst;
    this.frameFifth = frameFifth;
    this.imageFourth = imageFourth;
    this.aspectRatioFrame = aspectRatioFrame;
    this.imageSecond = imageSecond;
    this.svipLabel = svipLabel;
    this.textFourth = textFourth;
    this.topicImage = topicImage;
    this.textTenth = textTenth;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.imageFifth = imageFifth;
    this.textThird = textThird;
    this.imageFirst = imageFirst;
    this.textFirstTab = textFirstTab;
    this.linearLayoutThree = linearLayoutThree;
    this.textFirst = textFirst;
    this.textSixth = textSixth;
    this.actionButton = actionButton;
    this.mentionButton = mentionButton;
    this.frameThird = frameThird;
  }

  /**
   * Returns the root RelativeLayout, the view under which bind searched for every ID. It is the
   * same object held in linBottomComment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root comes back
   * detached. With no parent, the inflater has nothing to build layout params from, so the root's
   * own layout_ attributes are not applied to it.
   */
  @NonNull
  public static HomeActivityMomentDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.n and binds it, optionally adding the root to parent. When a parent is
   * given, the root's layout attributes are resolved against it whether or not the root ends up
   * attached.
   */
  @NonNull
  public static HomeActivityMomentDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout's root, and bind would then search and cast the wrong view. Attaching is done
    // by hand just below, after inflation has finished.
    View root = inflater.inflate(R.layout.n, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added before bind runs, so binding sees the same tree in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths bind the inflated root, so an attached binding and a detached one differ only in
    // whether the root has a parent.
    return bind(root);
  }

  /**
   * Checks that rootView holds every required ID and returns a binding over it, or throws on the
   * first ID that is missing. It accepts any view tree built from this layout, not only one made
   * by inflate. rootView must be a RelativeLayout for the root cast further down to succeed.
   */
  @NonNull
  public static HomeActivityMomentDetailedBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view leaves the block and reports the missing ID.
    int id;
    // The labelled block gives every lookup one shared failure exit, since each null check breaks
    // out of it. The only other way out is the return at its end, so the code after the block runs
    // only on failure. id is declared outside the block and reassigned before each lookup, so at
    // that point it still holds the ID that was not found.
    missingId: {
      id = R.id.z0;
      // findChildViewById looks for the ID among the views beneath rootView and returns null when
      // none matches. The root itself is not among the views it checks, so the root cannot be
      // found this way and is taken by cast further down.
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        // A break at this first check skips every later lookup. For example, if this ID and a
        // later one are both absent, only this one is searched for and named in the exception.
        break missingId;
      }

      id = R.id.A0;
      ImageView advcImageView = ViewBindings.findChildViewById(rootView, id);
      if (advcImageView == null) {
        break missingId;
      }

      id = R.id.B0;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.E0;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.K0;
      FrameLayout fiveMonthFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (fiveMonthFirstLabel == null) {
        break missingId;
      }

      id = R.id.M0;
      FrameLayout fiveMonthSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (fiveMonthSecondLabel == null) {
        break missingId;
      }

      id = R.id.N0;
      FrameLayout fiveMonthThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (fiveMonthThirdLabel == null) {
        break missingId;
      }

      id = R.id.Q0;
      FrameLayout fourMonthFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourMonthFirstLabel == null) {
        break missingId;
      }

      id = R.id.R0;
      // AspectRatioFrameLayout comes from the app's own widget package. bind only checks that a
      // view with this ID exists, casts it, and sets nothing on it.
      AspectRatioFrameLayout frameAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (frameAspectRatio == null) {
        break missingId;
      }

      id = R.id.W0;
      FrameLayout framePrivacySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (framePrivacySubscribe == null) {
        break missingId;
      }

      id = R.id.e1;
      ImageView imgCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentEmoji == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView imgCommentGift = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentGift == null) {
        break missingId;
      }

      id = R.id.t1;
      ImageView imgCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentMore == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView imgCommentShare = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentShare == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView imgCommentSquare = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentSquare == null) {
        break missingId;
      }

      id = R.id.N1;
      ImageView imgCommentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentSubtitle == null) {
        break missingId;
      }

      id = R.id.R1;
      ImageView imgCommentTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentTranslate == null) {
        break missingId;
      }

      id = R.id.S1;
      ImageView imgCommentVip = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentVip == null) {
        break missingId;
      }

      id = R.id.W1;
      ImageView imgCommentVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentVoice == null) {
        break missingId;
      }

      id = R.id.X1;
      ImageView imgCommentWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentWatermark == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView imgInput = ViewBindings.findChildViewById(rootView, id);
      if (imgInput == null) {
        break missingId;
      }

      id = R.id.G2;
      // RoundedImageView is a third-party ImageView subclass. It is found and checked exactly like
      // the plain ImageView lookups above.
      RoundedImageView ivCommentOwnerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentOwnerHead == null) {
        break missingId;
      }

      // The root is stored here without a lookup, so it needs no ID and cannot fail a null check.
      // If rootView is not a RelativeLayout, this cast throws ClassCastException before any of the
      // later lookups run.
      RelativeLayout linBottomComment = (RelativeLayout) rootView;

      id = R.id.L2;
      LinearLayout linBottomCommentLeft = ViewBindings.findChildViewById(rootView, id);
      if (linBottomCommentLeft == null) {
        break missingId;
      }

      id = R.id.O2;
      RoundLinearLayout linContainerGray = ViewBindings.findChildViewById(rootView, id);
      if (linContainerGray == null) {
        break missingId;
      }

      id = R.id.W2;
      LinearLayout linContentComment = ViewBindings.findChildViewById(rootView, id);
      if (linContentComment == null) {
        break missingId;
      }

      id = R.id.X2;
      LinearLayout linContentSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (linContentSubscribe == null) {
        break missingId;
      }

      id = R.id.b3;
      LinearLayout linContentSvip = ViewBindings.findChildViewById(rootView, id);
      if (linContentSvip == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout linContentTip = ViewBindings.findChildViewById(rootView, id);
      if (linContentTip == null) {
        break missingId;
      }

      id = R.id.t3;
      LevelView levelViewComment = ViewBindings.findChildViewById(rootView, id);
      if (levelViewComment == null) {
        break missingId;
      }

      id = R.id.u3;
      ImageView momentApprovedImg = ViewBindings.findChildViewById(rootView, id);
      if (momentApprovedImg == null) {
        break missingId;
      }

      id = R.id.F3;
      RelativeLayout momentParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentParentLayout == null) {
        break missingId;
      }

      id = R.id.L3;
      RoundRelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.U3;
      RecyclerView rvCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentTag == null) {
        break missingId;
      }

      id = R.id.b4;
      RecyclerView rvLookContent = ViewBindings.findChildViewById(rootView, id);
      if (rvLookContent == null) {
        break missingId;
      }

      id = R.id.B4;
      // SVGAImageView comes from the SVGA player library. Only the reference is taken here;
      // nothing is loaded into the view or started.
      SVGAImageView svgaEmoji = ViewBindings.findChildViewById(rootView, id);
      if (svgaEmoji == null) {
        break missingId;
      }

      id = R.id.D4;
      TextView textMomentContent = ViewBindings.findChildViewById(rootView, id);
      if (textMomentContent == null) {
        break missingId;
      }

      id = R.id.V4;
      // The local variable's declared type sets the cast target for the generic lookup. A view
      // that has this ID but a different class would throw ClassCastException here rather than
      // leave the block through the null check.
      MomentContentTranslateView textMomentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMomentStatus == null) {
        break missingId;
      }

      id = R.id.W4;
      MyMulTextView textMomentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMomentTitle == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView textSorrySubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textSorrySubscribe == null) {
        break missingId;
      }

      id = R.id.m5;
      TextView tvCommentLaud = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLaud == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView tvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView tvCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReport == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView tvCommentReview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReview == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.J5;
      TextView tvCommentVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentVipTip == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView tvInputContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInputContent == null) {
        break missingId;
      }

      id = R.id.Z5;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView tvLocationDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDetailed == null) {
        break missingId;
      }

      // viewAdInterval and viewInputLine are declared as plain View, so any view class with these
      // IDs passes the cast. For these two, only their presence is enforced.
      id = R.id.e6;
      View viewAdInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewAdInterval == null) {
        break missingId;
      }

      id = R.id.h6;
      View viewInputLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputLine == null) {
        break missingId;
      }

      id = R.id.X8;
      ImageView vipLabelView = ViewBindings.findChildViewById(rootView, id);
      if (vipLabelView == null) {
        break missingId;
      }

      id = R.id.wa;
      SvipLabelView viewSubscribeSvip = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeSvip == null) {
        break missingId;
      }

      id = R.id.Nb;
      UserSubInfoListView viewSubscribeUser = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeUser == null) {
        break missingId;
      }

      id = R.id.Sb;
      View viewSubscribeVip = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeVip == null) {
        break missingId;
      }

      // From here on, each lookup is written on one line but performs the same three steps: set
      // id, search, and break if the result is null. id must still be set before the search, so
      // that a failure reports this ID and not the previous one.
      id = R.id.translateView; MomentContentTranslateView translateView = ViewBindings.findChildViewById(rootView, id); if (translateView == null) break missingId;
      id = R.id.inputText; EditText inputText = ViewBindings.findChildViewById(rootView, id); if (inputText == null) break missingId;
      id = R.id.recyclerViewSecond; RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id); if (recyclerViewSecond == null) break missingId;
      id = R.id.userSubInfoList; UserSubInfoListView userSubInfoList = ViewBindings.findChildViewById(rootView, id); if (userSubInfoList == null) break missingId;
      id = R.id.dividerThird; View dividerThird = ViewBindings.findChildViewById(rootView, id); if (dividerThird == null) break missingId;
      id = R.id.linearLayoutFive; LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id); if (linearLayoutFive == null) break missingId;
      id = R.id.textSeventh; TextView textSeventh = ViewBindings.findChildViewById(rootView, id); if (textSeventh == null) break missingId;
      id = R.id.roundLinearLayout; RoundLinearLayout roundLinearLayout = ViewBindings.findChildViewById(rootView, id); if (roundLinearLayout == null) break missingId;
      id = R.id.titleText; TextView titleText = ViewBindings.findChildViewById(rootView, id); if (titleText == null) break missingId;
      id = R.id.textSecond; TextView textSecond = ViewBindings.findChildViewById(rootView, id); if (textSecond == null) break missingId;
      id = R.id.dividerFirst; View dividerFirst = ViewBindings.findChildViewById(rootView, id); if (dividerFirst == null) break missingId;
      id = R.id.dividerSecond; View dividerSecond = ViewBindings.findChildViewById(rootView, id); if (dividerSecond == null) break missingId;
      id = R.id.svgaImage; SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id); if (svgaImage == null) break missingId;
      id = R.id.imageNinth; ImageView imageNinth = ViewBindings.findChildViewById(rootView, id); if (imageNinth == null) break missingId;
      id = R.id.frameFourth; FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id); if (frameFourth == null) break missingId;
      id = R.id.leadingImage; ImageView leadingImage = ViewBindings.findChildViewById(rootView, id); if (leadingImage == null) break missingId;
      id = R.id.secondaryImage; ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id); if (secondaryImage == null) break missingId;
      id = R.id.imageTenth; ImageView imageTenth = ViewBindings.findChildViewById(rootView, id); if (imageTenth == null) break missingId;
      id = R.id.avatarImage; ImageView avatarImage = ViewBindings.findChildViewById(rootView, id); if (avatarImage == null) break missingId;
      id = R.id.multiTextView; MyMulTextView multiTextView = ViewBindings.findChildViewById(rootView, id); if (multiTextView == null) break missingId;
      id = R.id.textFifth; TextView textFifth = ViewBindings.findChildViewById(rootView, id); if (textFifth == null) break missingId;
      id = R.id.imageThird; ImageView imageThird = ViewBindings.findChildViewById(rootView, id); if (imageThird == null) break missingId;
      id = R.id.levelView; LevelView levelView = ViewBindings.findChildViewById(rootView, id); if (levelView == null) break missingId;
      id = R.id.badgeImage; ImageView badgeImage = ViewBindings.findChildViewById(rootView, id); if (badgeImage == null) break missingId;
      id = R.id.roundRelativeLayout; RoundRelativeLayout roundRelativeLayout = ViewBindings.findChildViewById(rootView, id); if (roundRelativeLayout == null) break missingId;
      id = R.id.recyclerViewFirst; RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id); if (recyclerViewFirst == null) break missingId;
      id = R.id.frameFifth; FrameLayout frameFifth = ViewBindings.findChildViewById(rootView, id); if (frameFifth == null) break missingId;
      id = R.id.imageFourth; ImageView imageFourth = ViewBindings.findChildViewById(rootView, id); if (imageFourth == null) break missingId;
      id = R.id.aspectRatioFrame; AspectRatioFrameLayout aspectRatioFrame = ViewBindings.findChildViewById(rootView, id); if (aspectRatioFrame == null) break missingId;
      id = R.id.imageSecond; ImageView imageSecond = ViewBindings.findChildViewById(rootView, id); if (imageSecond == null) break missingId;
      id = R.id.svipLabel; SvipLabelView svipLabel = ViewBindings.findChildViewById(rootView, id); if (svipLabel == null) break missingId;
      id = R.id.textFourth; TextView textFourth = ViewBindings.findChildViewById(rootView, id); if (textFourth == null) break missingId;
      id = R.id.topicImage; ImageView topicImage = ViewBindings.findChildViewById(rootView, id); if (topicImage == null) break missingId;
      id = R.id.textTenth; TextView textTenth = ViewBindings.findChildViewById(rootView, id); if (textTenth == null) break missingId;
      id = R.id.textEighth; TextView textEighth = ViewBindings.findChildViewById(rootView, id); if (textEighth == null) break missingId;
      id = R.id.textNinth; TextView textNinth = ViewBindings.findChildViewById(rootView, id); if (textNinth == null) break missingId;
      id = R.id.imageFifth; ImageView imageFifth = ViewBindings.findChildViewById(rootView, id); if (imageFifth == null) break missingId;
      id = R.id.textThird; TextView textThird = ViewBindings.findChildViewById(rootView, id); if (textThird == null) break missingId;
      id = R.id.imageFirst; ImageView imageFirst = ViewBindings.findChildViewById(rootView, id); if (imageFirst == null) break missingId;
      id = R.id.textFirstTab; TextView textFirstTab = ViewBindings.findChildViewById(rootView, id); if (textFirstTab == null) break missingId;
      id = R.id.linearLayoutThree; LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id); if (linearLayoutThree == null) break missingId;
      id = R.id.textFirst; TextView textFirst = ViewBindings.findChildViewById(rootView, id); if (textFirst == null) break missingId;
      id = R.id.textSixth; TextView textSixth = ViewBindings.findChildViewById(rootView, id); if (textSixth == null) break missingId;
      id = R.id.actionButton; TextView actionButton = ViewBindings.findChildViewById(rootView, id); if (actionButton == null) break missingId;
      id = R.id.mentionButton; ImageView mentionButton = ViewBindings.findChildViewById(rootView, id); if (mentionButton == null) break missingId;
      id = R.id.frameThird; FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id); if (frameThird == null) break missingId;

      // These six lookups come last. A layout missing both btnSend and some earlier ID reports
      // only the earlier one.
      id = R.id.titleBar; TitleBar titleBar = ViewBindings.findChildViewById(rootView, id); if (titleBar == null) break missingId;
      id = R.id.btnSend; Button btnSend = ViewBindings.findChildViewById(rootView, id); if (btnSend == null) break missingId;
      id = R.id.etComment; EditText etComment = ViewBindings.findChildViewById(rootView, id); if (etComment == null) break missingId;
      id = R.id.refreshLayout; SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id); if (refreshLayout == null) break missingId;
      id = R.id.scrollView; ScrollView scrollView = ViewBindings.findChildViewById(rootView, id); if (scrollView == null) break missingId;
      // Once this last check passes, every local variable is non-null, and that is the only way
      // control reaches the return below.
      id = R.id.rvComment; RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id); if (rvComment == null) break missingId;
      // Arguments go in the constructor's parameter order, not in lookup order. linBottomComment
      // is passed alongside the cast root, so the same object fills two parameters, and titleBar
      // through rvComment are passed last, matching the end of the parameter list.
      return new HomeActivityMomentDetailedBinding((RelativeLayout) rootView, adImageView,
          advcImageView, btnAdd, editComment, fiveMonthFirstLabel, fiveMonthSecondLabel,
          fiveMonthThirdLabel, fourMonthFirstLabel, frameAspectRatio, framePrivacySubscribe,
          imgCommentEmoji, imgCommentGift, imgCommentMore, imgCommentShare, imgCommentSquare,
          imgCommentSubtitle, imgCommentTranslate, imgCommentVip, imgCommentVoice,
          imgCommentWatermark, imgInput, ivCommentOwnerHead, linBottomComment,
          linBottomCommentLeft, linContainerGray, linContentComment, linContentSubscribe,
          linContentSvip, linContentTip, levelViewComment, momentApprovedImg, momentParentLayout,
          rlLocation, rvCommentTag, rvLookContent, svgaEmoji, textMomentContent, textMomentStatus,
          textMomentTitle, textSorrySubscribe, tvCommentLaud, tvCommentName, tvCommentReport,
          tvCommentReview, tvCommentTime, tvCommentVipTip, tvInputContent, tvInputTitle,
          tvLocationDetailed, viewAdInterval, viewInputLine, vipLabelView, viewSubscribeSvip,
          viewSubscribeUser, viewSubscribeVip, translateView, inputText, recyclerViewSecond, userSubInfoList, dividerThird, linearLayoutFive, textSeventh, roundLinearLayout, titleText, textSecond, dividerFirst, dividerSecond, svgaImage, imageNinth, frameFourth, leadingImage, secondaryImage, imageTenth, avatarImage, multiTextView, textFifth, imageThird, levelView, badgeImage, roundRelativeLayout, recyclerViewFirst, frameFifth, imageFourth, aspectRatioFrame, imageSecond, svipLabel, textFourth, topicImage, textTenth, textEighth, textNinth, imageFifth, textThird, imageFirst, textFirstTab, linearLayoutThree, textFirst, textSixth, actionButton, mentionButton, frameThird, titleBar, btnSend, etComment, refreshLayout, scrollView, rvComment);
    }
    // Reached only through a break, with id holding the ID whose lookup failed. getResourceName
    // turns that number back into its package:type/entry form so the message names the view's
    // resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract. A layout that lacks any required ID fails
    // at bind time with its name in the message, instead of leaving a null field to fail later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
