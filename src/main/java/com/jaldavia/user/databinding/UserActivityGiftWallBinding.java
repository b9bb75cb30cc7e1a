/*
 * Gives typed access to the user_activity_gift_wall layout: a LinearLayout root with four
 * ImageViews, a CustomDslTabLayout, a ViewPager2, five TextViews and a ProgressBar. Callers get an
 * instance from inflate or bind. inflate only creates the view tree and then defers to bind, which
 * resolves all twelve ids in a fixed order and constructs the binding once every one is found.
 * Because the fields are final, the binding always points at the views of one inflated tree.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.jaldavia.user.widget.CustomDslTabLayout;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_gift_wall: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityGiftWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCup;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final CustomDslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLightCount;

  @NonNull
  public final TextView tvMonthRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Parameter order equals both the field order and the lookup order in bind; keep all three
   * aligned when adding a view.
   */
  private UserActivityGiftWallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCup, @NonNull ImageView ivQuestion, @NonNull CustomDslTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TextView tvNick, @NonNull TextView tvExp, @NonNull TextView tvLightCount, @NonNull TextView tvMonthRank, @NonNull TextView tvRank, @NonNull ProgressBar progressBar, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCup = ivCup;
    this.ivQuestion = ivQuestion;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvNick = tvNick;
    this.tvExp = tvExp;
    this.tvLightCount = tvLightCount;
    this.tvMonthRank = tvMonthRank;
    this.tvRank = tvRank;
    this.progressBar = progressBar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent for layout params but does not attach. With attachToParent true the
    // root is added next, and a null parent then throws.
    View root = inflater.inflate(R.layout.user_activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGiftWallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id, searches below rootView and breaks on null. For example, a layout
    // without tv_month_rank makes the error name tv_month_rank, while tv_rank, progress_bar and
    // iv_avatar go unchecked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // If the view with id tab_layout is some other class, assigning the lookup result to this
      // CustomDslTabLayout variable fails with ClassCastException.
      CustomDslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_light_count;
      TextView tvLightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLightCount == null) {
        break missingId;
      }

      id = R.id.tv_month_rank;
      TextView tvMonthRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Only reached with all twelve views present.
      return new UserActivityGiftWallBinding((LinearLayout) rootView, ivBack, ivCup, ivQuestion, tabLayout, viewPager, tvNick, tvExp, tvLightCount, tvMonthRank, tvRank, progressBar, ivAvatar);
    }
    // Converts the stored int id to its resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
