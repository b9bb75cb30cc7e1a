/*
 * Binds the top recommended room banner dialog: a ConstraintLayout root with an SVGAImageView, a
 * ShapeableImageView cover, two FrameLayouts, a badge ImageView and five TextViews. inflate parses
 * the layout and passes the root to bind. bind resolves all ten children in a fixed order inside a
 * labeled block. A null from any lookup skips construction and throws with that view's resource
 * name, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeDialogTopRecommendRoomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  private HomeDialogTopRecommendRoomBannerBinding(@NonNull ConstraintLayout root,
      @NonNull SVGAImageView animationView, @NonNull ImageView badgeImage,
      @NonNull TextView countText, @NonNull ShapeableImageView coverImage,
      @NonNull TextView descText, @NonNull FrameLayout leftFrame, @NonNull TextView nameText,
      @NonNull FrameLayout rightFrame, @NonNull TextView tagText, @NonNull TextView titleText) {
    this.root = root;
    this.animationView = animationView;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.coverImage = coverImage;
    this.descText = descText;
    this.leftFrame = leftFrame;
    this.nameText = nameText;
    this.rightFrame = rightFrame;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDialogTopRecommendRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent and is not attached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogTopRecommendRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params during inflation, and attaching is a separate
    // addView call below. That call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_dialog_top_recommend_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogTopRecommendRoomBannerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The lookups run in a different order from the constructor: counts and frames first, then
    // images and animation, then texts. The reported id is the first missing one in this order;
    // for example, if both leftFrame and tagText are absent, the message names leftFrame.
    missingId: {
      // Three fields are bound from ids that differ from their names: countText from
      // bannerCountText, badgeImage from bannerBadgeImage, and titleText from bannerTitleText.
      id = R.id.bannerCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.bannerBadgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The result is assigned to an SVGAImageView through an unchecked generic. A plain view with
      // this id fails with ClassCastException here, not with the missing-view error.
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.bannerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments are listed in constructor
      // order, which does not match the lookup order above.
      return new HomeDialogTopRecommendRoomBannerBinding((ConstraintLayout) rootView, animationView,
          badgeImage, countText, coverImage, descText, leftFrame, nameText, rightFrame, tagText,
          titleText);
    }
    // id still holds the lookup that returned null when this line is reached. getResourceName
    // converts it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
