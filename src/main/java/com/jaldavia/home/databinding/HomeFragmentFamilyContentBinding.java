/*
 * Binds layout e0, a CoordinatorLayout root holding twelve required children: a rounded avatar
 * image, a Banner, a FamilyMedalView, a MagicIndicator, a ViewPager, a RelativeLayout and six
 * TextViews. inflate builds the tree from the layout and passes it to bind. bind resolves each
 * child by id in a fixed order and either returns a binding with every field set or throws on the
 * first id it cannot find, so callers never see a partly filled binding.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.family.FamilyMedalView;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeFragmentFamilyContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentFamilyContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull Banner banner, @NonNull TextView countText,
      @NonNull TextView descText, @NonNull RelativeLayout relativeLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull FamilyMedalView medalView,
      @NonNull TextView levelText, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.banner = banner;
    this.countText = countText;
    this.descText = descText;
    this.relativeLayout = relativeLayout;
    this.magicIndicator = magicIndicator;
    this.medalView = medalView;
    this.levelText = levelText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFamilyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachment happens below, so a null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order H, I, J, K, L, M, N, H0, I0, u9, v9, Lb. The first null stops the
   * search, so later ids are not checked and only one missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static HomeFragmentFamilyContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.H;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.I;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.J;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.K;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.L;
      // findChildViewById returns whatever view carries the id, cast to the declared type. So a
      // view of another class under L fails here with ClassCastException rather than at the null
      // check.
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.M;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.N;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.H0;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.I0;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Worked case: if every view up to I0 exists but u9 is missing, id is u9 when the block
      // exits, so the exception message carries u9's resource name.
      id = R.id.u9;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.v9;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.Lb;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Fields are passed in constructor parameter order, which differs from lookup order, and the
      // root cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new HomeFragmentFamilyContentBinding((CoordinatorLayout) rootView, avatarImage, banner,
          countText, descText, relativeLayout, magicIndicator, medalView, levelText, nameText,
          statusText, timeText, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
