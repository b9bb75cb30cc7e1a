/*
 * Binds the sign-in dialog layout: a ConstraintLayout root holding fifteen required child views,
 * among them two RecyclerViews, a GradientOutlineTextView and a MarqueeTextView. inflate parses
 * the layout, optionally attaches it, and then passes the root to bind. bind resolves every child
 * by id inside one labeled block. The first lookup that returns null jumps past the constructor to
 * the error path, so a binding either has all fifteen views or is never created.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.home.sign.GradientOutlineTextView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class HomeDialogSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout calendarLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final GradientOutlineTextView gradientText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView homeIvClose;

  @NonNull
  public final TextView homeTvSee;

  @NonNull
  public final ImageView homeIvRemind;

  @NonNull
  public final TextView homeTvRemind;

  private HomeDialogSignInBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull FrameLayout calendarLayout, @NonNull TextView countText,
      @NonNull RecyclerView dayList, @NonNull TextView dateText,
      @NonNull GradientOutlineTextView gradientText, @NonNull ImageView iconImage,
      @NonNull MarqueeTextView marqueeText, @NonNull RecyclerView rewardList,
      @NonNull TextView titleText, @NonNull ImageView homeIvClose, @NonNull TextView homeTvSee, @NonNull ImageView homeIvRemind, @NonNull TextView homeTvRemind) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.calendarLayout = calendarLayout;
    this.countText = countText;
    this.dayList = dayList;
    this.dateText = dateText;
    this.gradientText = gradientText;
    this.iconImage = iconImage;
    this.marqueeText = marqueeText;
    this.rewardList = rewardList;
    this.titleText = titleText;
    this.homeIvClose = homeIvClose;
    this.homeTvSee = homeTvSee;
    this.homeIvRemind = homeIvRemind;
    this.homeTvRemind = homeTvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogSignInBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The lookup order differs from the field order: the avatar, badge and icon images come first,
    // then the calendar, the lists and the texts, and the four home-prefixed views come last. Only
    // the first missing id in this order is reported. For example, if both dayList and homeTvSee
    // are absent, the error names dayList.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById is generic and unchecked. A view with this id but of another type fails
      // with ClassCastException at this assignment, not with the missing-view error.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      FrameLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.dayList;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.rewardList;
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.marqueeText;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The view is found under the id signInTitleText but stored as titleText. Renaming either
      // the id or the field means keeping this lookup in step.
      id = R.id.signInTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gradientText;
      GradientOutlineTextView gradientText = ViewBindings.findChildViewById(rootView, id);
      if (gradientText == null) {
        break missingId;
      }

      id = R.id.homeIvClose;
      ImageView homeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (homeIvClose == null) {
        break missingId;
      }
      id = R.id.homeTvSee;
      TextView homeTvSee = ViewBindings.findChildViewById(rootView, id);
      if (homeTvSee == null) {
        break missingId;
      }
      id = R.id.homeIvRemind;
      ImageView homeIvRemind = ViewBindings.findChildViewById(rootView, id);
      if (homeIvRemind == null) {
        break missingId;
      }
      id = R.id.homeTvRemind;
      TextView homeTvRemind = ViewBindings.findChildViewById(rootView, id);
      if (homeTvRemind == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. The arguments follow the
      // constructor's parameter order, not the lookup order above, so adding a view means updating
      // both.
      return new HomeDialogSignInBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
          calendarLayout, countText, dayList, dateText, gradientText, iconImage, marqueeText,
          rewardList, titleText, homeIvClose, homeTvSee, homeIvRemind, homeTvRemind);
    }
    // This line is reached only through a break, while id still holds the lookup that returned
    // null. getResourceName turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
