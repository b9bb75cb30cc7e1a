/*
 * Binds the view tree from R.layout.m0, rooted at a FrameLayout, and exposes 46 child views as
 * public final fields, all of them required. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each child by id in a fixed order and either builds the binding
 * in one constructor call or throws a NullPointerException naming the first id it could not find.
 * Every field is final, so the binding only holds these references and never swaps them.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.medal.widget.MedalListView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;

public final class HomeFragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView bgImage;

  /**
   * Like descText, typed MyMulTextView rather than TextView, so the element under R.id.N7 must be
   * of that class or a subclass.
   */
  @NonNull
  public final MyMulTextView bioText;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView coinText;

  /**
   * One of two ConstraintLayout fields; bind fills this one from R.id.Mb and userInfoLayout from
   * R.id.j, so only the ids tell them apart.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView crownIcon;

  @NonNull
  public final MyMulTextView descText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final ImageView frameIcon;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followText;

  /**
   * Three RecyclerView fields exist (grid, tag, menu), found under R.id.g4, R.id.n4 and R.id.h4;
   * their shared type means a swapped id would still bind without error.
   */
  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView levelIcon;

  /**
   * Typed SeekBar, so the element under R.id.q4 must be a SeekBar or subclass; a plain ProgressBar
   * there would fail the cast in bind.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Twelve fields here are ImageView, the most repeated type; each stays distinct only through its
   * own id in bind, such as R.id.F6 for vipIcon and R.id.I6 for markIcon.
   */
  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final ImageView entryIcon;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView statText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so any element under R.id.f6 passes the lookup without a class check.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final MedalListView medalListView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SvipLabelView svipLabelView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * Parameters are positional and many share a type (ImageView, TextView, LinearLayout), so a
   * reordering that keeps types aligned still compiles but puts views in the wrong fields; the
   * call in bind must follow this order exactly, which differs from its lookup order.
   */
  private HomeFragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarView,
      @NonNull Button actionButton, @NonNull ImageView badgeIcon, @NonNull ImageView bgImage,
      @NonNull MyMulTextView bioText, @NonNull ImageView callIcon, @NonNull TextView coinText,
      @NonNull ConstraintLayout container, @NonNull ImageView crownIcon,
      @NonNull MyMulTextView descText,
      @NonNull TextView fansCountText, @NonNull LinearLayout fansLayout,
      @NonNull ImageView frameIcon, @NonNull LinearLayout followLayout,
      @NonNull TextView followText, @NonNull RecyclerView gridRecyclerView,
      @NonNull LinearLayout likeLayout, @NonNull ImageView levelIcon, @NonNull SeekBar progressBar,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView tagText,
      @NonNull TextView userIdText, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userNameText, @NonNull TextView versionText, @NonNull ImageView vipIcon,
      @NonNull ImageView markIcon, @NonNull ImageView entryIcon, @NonNull LinearLayout menuLayout,
      @NonNull LevelView levelView, @NonNull LinearLayout statsLayout,
      @NonNull LinearLayout actionLayout, @NonNull RecyclerView menuRecyclerView,
      @NonNull TextView statText, @NonNull TextView infoText, @NonNull TextView labelText,
      @NonNull MarqueeTextView marqueeText, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull ImageView cornerIcon, @NonNull MedalListView medalListView,
      @NonNull ScrollView scrollView, @NonNull SvipLabelView svipLabelView, @NonNull ImageView genderIcon, @NonNull LinearLayout tagLayout, @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.actionButton = actionButton;
    this.badgeIcon = badgeIcon;
    this.bgImage = bgImage;
    this.bioText = bioText;
    this.callIcon = callIcon;
    this.coinText = coinText;
    this.container = container;
    this.crownIcon = crownIcon;
    this.descText = descText;
    this.fansCountText = fansCountText;
    this.fansLayout = fansLayout;
    this.frameIcon = frameIcon;
    this.followLayout = followLayout;
    this.followText = followText;
    this.gridRecyclerView = gridRecyclerView;
    this.likeLayout = likeLayout;
    this.levelIcon = levelIcon;
    this.progressBar = progressBar;
    this.tagRecyclerView = tagRecyclerView;
    this.tagText = tagText;
    this.userIdText = userIdText;
    this.userInfoLayout = userInfoLayout;
    this.userNameText = userNameText;
    this.versionText = versionText;
    this.vipIcon = vipIcon;
    this.markIcon = markIcon;
    this.entryIcon = entryIcon;
    this.menuLayout = menuLayout;
    this.levelView = levelView;
    this.statsLayout = statsLayout;
    this.actionLayout = actionLayout;
    this.menuRecyclerView = menuRecyclerView;
    this.statText = statText;
    this.infoText = infoText;
    this.labelText = labelText;
    this.marqueeText = marqueeText;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.cornerIcon = cornerIcon;
    this.medalListView = medalListView;
    this.scrollView = scrollView;
    this.svipLabelView = svipLabelView;
    this.genderIcon = genderIcon;
    this.tagLayout = tagLayout;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, already cast.
    return rootView;
  }

  @NonNull
  public static HomeFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the inflated root stays detached, and with a null parent the
    // inflater builds no layout params for it, so the container that later adds it decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from it
    // without adding the root; the explicit addView then attaches when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that drops one of
    // these views surfaces here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null stops the rest, so the error names only the
      // earliest missing id even if several are gone. Example: if R.id.x0 and R.id.p6 are both
      // absent, id is R.id.x0 at the break and only it is reported.
      id = R.id.j;
      // findChildViewById is generic, so each typed assignment carries an unchecked cast; an
      // element of the wrong class throws ClassCastException here instead of the missing-view
      // exception below.
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.x0;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.p6;
      // Button extends TextView but not the reverse, so the element under R.id.p6 must be a Button
      // or subclass for this assignment to succeed.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.l1;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.F6;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.I6;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.J6;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.u2;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageView entryIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
        break missingId;
      }

      id = R.id.c7;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.d7;
      LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.e7;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.e3;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.k7;
      // LevelView, MedalListView, SvipLabelView and MarqueeTextView are custom classes, so the
      // layout must declare those classes or subclasses under their ids for the casts to pass.
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.o7;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.p7;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.g4;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.h4;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.n4;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.q4;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.H7;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.I7;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.J7;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.K7;
      TextView fansCountText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.L7;
      TextView statText = ViewBindings.findChildViewById(rootView, id);
      if (statText == null) {
        break missingId;
      }

      id = R.id.M7;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.N7;
      MyMulTextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.O7;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.P7;
      MyMulTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.D5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.Q5;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.R5;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f6;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.d8;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.q8;
      ImageView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.r9;
      ImageView frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.ja;
      MedalListView medalListView = ViewBindings.findChildViewById(rootView, id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.qa;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wa;
      SvipLabelView svipLabelView = ViewBindings.findChildViewById(rootView, id);
      if (svipLabelView == null) {
        break missingId;
      }

      id = R.id.gb;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.Mb;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // These last three lookups follow the same null-check pattern as the rest; each of these ids
      // must also exist in the layout, or bind throws naming it.
      id = R.id.genderIcon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }
      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }
      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the lookup order above:
      // userInfoLayout was found first but is the 24th argument counting rootView.
      return new HomeFragmentMineBinding((FrameLayout) rootView, avatarView, actionButton,
          badgeIcon, bgImage, bioText, callIcon, coinText, container, crownIcon, descText,
          fansCountText, fansLayout, frameIcon, followLayout, followText, gridRecyclerView,
          likeLayout, levelIcon, progressBar, tagRecyclerView, tagText, userIdText, userInfoLayout,
          userNameText, versionText, vipIcon, markIcon, entryIcon, menuLayout, levelView,
          statsLayout, actionLayout, menuRecyclerView, statText, infoText, labelText, marqueeText,
          titleText, dividerView, cornerIcon, medalListView, scrollView, svipLabelView, genderIcon, tagLayout, walletLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message, and the id exists in the resources since it came from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
