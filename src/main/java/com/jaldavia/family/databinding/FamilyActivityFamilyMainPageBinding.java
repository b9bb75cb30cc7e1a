/*
 * Binds the R.layout.g hierarchy, whose root is a FrameLayout, to typed fields. inflate builds the
 * hierarchy and passes its root to bind. bind fetches thirty-six required views one after another
 * in a fixed id order and stops at the first absent id with a NullPointerException naming it. Only
 * when every lookup succeeds does bind call the private constructor, which stores those views and
 * runs twenty further lookups whose results nothing checks. bind also works on a hierarchy
 * inflated elsewhere, as long as its root is a FrameLayout.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.family.FamilyMedalView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.ui.widget.infoView.ExtraSingleLineInfoView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FamilyActivityFamilyMainPageBinding implements ViewBinding {
  /**
   * The twenty fields from here through familyMemberListInfoContainerV are optional: the
   * constructor assigns whatever its lookup returns, so any of them is null when the hierarchy
   * lacks that id, and callers must test before use.
   */
  public final android.widget.ImageView familyMainNavBackIv;
  public final android.widget.ImageView familyInfoDetailIv;
  public final android.widget.TextView familyIdInfoTv;
  public final android.widget.TextView familyDeclarationInfoTv;
  public final android.widget.TextView familyPreparationLeftTimeTv;
  public final android.widget.TextView familyPreparationMemberCountTv;
  public final android.widget.TextView familyPreparationReputationTv;
  public final android.widget.TextView familyUpgradeHintTv;
  public final android.widget.TextView familyCurrentLevelTv;
  public final android.widget.TextView familyNextLevelTv;
  public final android.widget.TextView familyMainMoreTv;
  public final android.widget.TextView familyGameplayPrivilegeTv;
  public final android.widget.TextView familyPreparationRuleTv;
  public final android.widget.TextView familyChannelEntryTv;
  public final android.widget.TextView familyTaskEntryTv;
  /**
   * These three are typed as plain View, so their lookups accept any view class at their ids and
   * can only come back null, never fail a cast.
   */
  public final android.view.View familyMemberChangeContainerV;
  public final android.view.View familyInfoContainerV;
  public final android.view.View familyRankingInfoV;
  /**
   * These two are cast to ExtraSingleLineInfoView on assignment, so a different view class at
   * their ids throws ClassCastException inside the constructor, after bind's checks have passed.
   */
  public final com.jaldavia.mobile.ui.widget.infoView.ExtraSingleLineInfoView familyMedalInfoContainerV;
  public final com.jaldavia.mobile.ui.widget.infoView.ExtraSingleLineInfoView familyMemberListInfoContainerV;
  /**
   * The FrameLayout passed to bind; every lookup in this class, required or optional, searches
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound in bind from R.id.r. Each required field below comes from its own short id, looked up in
   * declaration order; avatarImage is R.id.s and titleText is R.id.x.
   */
  @NonNull
  public final MarqueeTextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText, countText, statusText and dateText come from R.id.D, R.id.E, R.id.P and R.id.Q
   * in that order, and each must be a TextView.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  /**
   * Bound from R.id.S and required to be a RelativeLayout; badgeImage below comes from R.id.T.
   */
  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Bound from R.id.o0; bind fails with ClassCastException if the view there is not a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RoundedImageView from the makeramen library, bound from R.id.q0; a plain ImageView at that
   * id would fail the assignment in bind.
   */
  @NonNull
  public final RoundedImageView coverImage;

  /**
   * bannerImage and cornerImage come from R.id.s0 and R.id.t0 and only need to be ImageViews.
   */
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView cornerImage;

  /**
   * Bound from R.id.x0. secondInfoView has the same type but comes from R.id.K0, so each must keep
   * its own id in the layout for the two to bind correctly.
   */
  @NonNull
  public final ExtraSingleLineInfoView infoView;

  /**
   * Bound from R.id.A0 and must be a FamilyMedalView.
   */
  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final TextView descriptionText;

  /**
   * A plain View bound from R.id.C0, so any view class at that id passes bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView actionImage;

  /**
   * Bound from R.id.F0 and must be a RelativeLayout; actionImage, just above, comes from R.id.E0,
   * and the arrow pair below from R.id.G0 and R.id.H0.
   */
  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView arrowText;

  @NonNull
  public final ExtraSingleLineInfoView secondInfoView;

  /**
   * tagText, priceText and detailText come from R.id.P0, R.id.S0 and R.id.T0.
   */
  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  /**
   * The footer group is looked up as layout (R.id.X0), divider (R.id.Y0), then four texts
   * (R.id.Z0, a1, b1, c1). If several are absent, only the earliest in that order is reported.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerTextOne;

  @NonNull
  public final TextView footerTextTwo;

  @NonNull
  public final TextView footerTextThree;

  @NonNull
  public final TextView footerTextFour;

  /**
   * Bound from R.id.d1 and must be a ConstraintLayout even though the root is a FrameLayout; the
   * four bottom texts follow from R.id.f1, j1, k1 and n1.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView bottomTextOne;

  @NonNull
  public final TextView bottomTextTwo;

  @NonNull
  public final TextView bottomTextThree;

  @NonNull
  public final TextView bottomTextFour;

  /**
   * Private, with thirty-seven parameters in the same order bind passes them; adding a view means
   * changing the field, this signature, the assignment and the call in bind together.
   */
  private FamilyActivityFamilyMainPageBinding(@NonNull FrameLayout rootView,
      @NonNull MarqueeTextView nameText, @NonNull ImageView avatarImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull TextView dateText,
      @NonNull RelativeLayout badgeLayout, @NonNull ImageView badgeImage,
      @NonNull ProgressBar progressBar, @NonNull RoundedImageView coverImage,
      @NonNull ImageView bannerImage, @NonNull ImageView cornerImage,
      @NonNull ExtraSingleLineInfoView infoView, @NonNull FamilyMedalView medalView,
      @NonNull TextView descriptionText, @NonNull View dividerView,
      @NonNull ImageView actionImage, @NonNull RelativeLayout actionLayout,
      @NonNull ImageView arrowImage, @NonNull TextView arrowText,
      @NonNull ExtraSingleLineInfoView secondInfoView, @NonNull TextView tagText,
      @NonNull TextView priceText, @NonNull TextView detailText,
      @NonNull RelativeLayout footerLayout, @NonNull View footerDivider,
      @NonNull TextView footerTextOne, @NonNull TextView footerTextTwo,
      @NonNull TextView footerTextThree, @NonNull TextView footerTextFour,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView bottomTextOne,
      @NonNull TextView bottomTextTwo, @NonNull TextView bottomTextThree,
      @NonNull TextView bottomTextFour) {
    this.rootView = rootView;
    // These lookups use the root already stored and no other field. None of them can stop
    // construction, so their order does not matter.
    this.familyMainNavBackIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_main_nav_back_iv);
    this.familyInfoDetailIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_info_detail_iv);
    this.familyIdInfoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_id_info_tv);
    this.familyDeclarationInfoTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_declaration_info_tv);
    this.familyPreparationLeftTimeTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_preparation_left_time_tv);
    this.familyPreparationMemberCountTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_preparation_member_count_tv);
    this.familyPreparationReputationTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_preparation_reputation_tv);
    this.familyUpgradeHintTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_upgrade_hint_tv);
    this.familyCurrentLevelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_current_level_tv);
    this.familyNextLevelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_next_level_tv);
    this.familyMainMoreTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_main_more_tv);
    this.familyGameplayPrivilegeTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_gameplay_privilege_tv);
    this.familyPreparationRuleTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_preparation_rule_tv);
    this.familyChannelEntryTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_channel_entry_tv);
    this.familyTaskEntryTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_task_entry_tv);
    this.familyMemberChangeContainerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_member_change_container_v);
    this.familyInfoContainerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_info_container_v);
    this.familyRankingInfoV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_ranking_info_v);
    this.familyMedalInfoContainerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_medal_info_container_v);
    this.familyMemberListInfoContainerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_member_list_info_container_v);
    // Required views are stored exactly as bind found them, with no repeated check.
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.badgeLayout = badgeLayout;
    this.badgeImage = badgeImage;
    this.progressBar = progressBar;
    this.coverImage = coverImage;
    this.bannerImage = bannerImage;
    this.cornerImage = cornerImage;
    this.infoView = infoView;
    this.medalView = medalView;
    this.descriptionText = descriptionText;
    this.dividerView = dividerView;
    this.actionImage = actionImage;
    this.actionLayout = actionLayout;
    this.arrowImage = arrowImage;
    this.arrowText = arrowText;
    this.secondInfoView = secondInfoView;
    this.tagText = tagText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.footerTextOne = footerTextOne;
    this.footerTextTwo = footerTextTwo;
    this.footerTextThree = footerTextThree;
    this.footerTextFour = footerTextFour;
    this.bottomLayout = bottomLayout;
    this.bottomTextOne = bottomTextOne;
    this.bottomTextTwo = bottomTextTwo;
    this.bottomTextThree = bottomTextThree;
    this.bottomTextFour = bottomTextFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that holds every bound field, both required and optional.
    return rootView;
  }

  @NonNull
  public static FamilyActivityFamilyMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityFamilyMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done separately below, so inflate
    // returns the new root rather than parent and bind receives the right view.
    View root = inflater.inflate(R.layout.g, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityFamilyMainPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.r;
      // findChildViewById returns the type the variable asks for, so a view at R.id.r that is not
      // a MarqueeTextView throws ClassCastException here instead of being reported as missing.
      MarqueeTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.s;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.x;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.E;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.P;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.S;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.o0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.q0;
      // The target type comes from an external library, so this lookup depends on the layout
      // declaring that exact class at R.id.q0.
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView cornerImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerImage == null) {
        break missingId;
      }

      id = R.id.x0;
      ExtraSingleLineInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.A0;
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.C0;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.E0;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.F0;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.H0;
      TextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = R.id.K0;
      ExtraSingleLineInfoView secondInfoView = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoView == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.S0;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.T0;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.X0;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.Y0;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView footerTextOne = ViewBindings.findChildViewById(rootView, id);
      if (footerTextOne == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView footerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerTextTwo == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView footerTextThree = ViewBindings.findChildViewById(rootView, id);
      if (footerTextThree == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView footerTextFour = ViewBindings.findChildViewById(rootView, id);
      if (footerTextFour == null) {
        break missingId;
      }

      id = R.id.d1;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.f1;
      TextView bottomTextOne = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextOne == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView bottomTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextTwo == null) {
        break missingId;
      }

      id = R.id.k1;
      TextView bottomTextThree = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextThree == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView bottomTextFour = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextFour == null) {
        break missingId;
      }

      // The root is cast only here, after all thirty-six lookups. A root that is a ViewGroup but
      // not a FrameLayout therefore fails with ClassCastException only once every child has been
      // found.
      return new FamilyActivityFamilyMainPageBinding((FrameLayout) rootView, nameText, avatarImage,
          titleText, subtitleText, countText, statusText, dateText, badgeLayout, badgeImage,
          progressBar, coverImage, bannerImage, cornerImage, infoView, medalView, descriptionText,
          dividerView, actionImage, actionLayout, arrowImage, arrowText, secondInfoView, tagText,
          priceText, detailText, footerLayout, footerDivider, footerTextOne, footerTextTwo,
          footerTextThree, footerTextFour, bottomLayout, bottomTextOne, bottomTextTwo,
          bottomTextThree, bottomTextFour);
    }
    // Reached only through a break. For example, if R.id.r through R.id.T are all found but
    // R.id.o0 is absent, id still holds R.id.o0 and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind itself, so a missing required view fails at binding time and names the
    // layout's id, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
