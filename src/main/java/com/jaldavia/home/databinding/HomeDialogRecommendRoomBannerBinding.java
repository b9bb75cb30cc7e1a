/*
 * Binds the home_dialog_recommend_room_banner layout: a ConstraintLayout root with sixteen
 * required children. These are room and user images, two SVGA animation views, room, show and
 * status texts, a close button, an action frame, and title, status, avatar and badge views.
 * inflate produces the tree and calls bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up each child in a fixed order. It throws NullPointerException with the first missing
 * child's resource name, and otherwise passes all of them to the private constructor.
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
import com.flyco.roundview.RoundFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomeDialogRecommendRoomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeat;

  /**
   * A RoundFrameLayout from the roundview library, so the layout must use that class for this id.
   */
  @NonNull
  public final RoundFrameLayout flSVGA;

  @NonNull
  public final ImageView ivRoom;

  /**
   * A Material ShapeableImageView; a plain ImageView under this id would fail the typed lookup in
   * bind.
   */
  @NonNull
  public final ShapeableImageView ivUserImg;

  @NonNull
  public final ImageView ivUserSex;

  /**
   * svgaCover and svgaLive are both SVGAImageView instances, resolved from distinct ids.
   */
  @NonNull
  public final SVGAImageView svgaCover;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvShowName;

  /**
   * tvStatus and statusText are separate views with separate ids, and both are required.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final SVGAImageView svgaLive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The constructor only stores references and performs no lookup, so bind is the single place
   * that checks each view exists.
   */
  private HomeDialogRecommendRoomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeat, @NonNull RoundFrameLayout flSVGA, @NonNull ImageView ivRoom,
      @NonNull ShapeableImageView ivUserImg, @NonNull ImageView ivUserSex,
      @NonNull SVGAImageView svgaCover, @NonNull TextView tvRoomName,
      @NonNull TextView tvShowName, @NonNull TextView tvStatus, @NonNull SVGAImageView svgaLive, @NonNull ImageView ivClose, @NonNull FrameLayout flAction, @NonNull TextView titleText, @NonNull TextView statusText, @NonNull ImageView avatarImage, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.flHeat = flHeat;
    this.flSVGA = flSVGA;
    this.ivRoom = ivRoom;
    this.ivUserImg = ivUserImg;
    this.ivUserSex = ivUserSex;
    this.svgaCover = svgaCover;
    this.tvRoomName = tvRoomName;
    this.tvShowName = tvShowName;
    this.tvStatus = tvStatus;
    this.svgaLive = svgaLive;
    this.ivClose = ivClose;
    this.flAction = flAction;
    this.titleText = titleText;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecommendRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecommendRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the banner root itself. The parent only informs
    // layout params unless attachToParent adds the root next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_recommend_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecommendRoomBannerBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups share one id variable, and each assignment comes before its search, so
    // the break leaves id on the failed view. For example, a layout lacking ivClose reports
    // ivClose even if later views such as badgeImage are also absent.
    missingId: {
      id = R.id.flHeat;
      FrameLayout flHeat = ViewBindings.findChildViewById(rootView, id);
      if (flHeat == null) {
        break missingId;
      }

      id = R.id.flSVGA;
      RoundFrameLayout flSVGA = ViewBindings.findChildViewById(rootView, id);
      if (flSVGA == null) {
        break missingId;
      }

      id = R.id.ivRoom;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.ivUserImg;
      ShapeableImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ivUserSex;
      ImageView ivUserSex = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSex == null) {
        break missingId;
      }

      id = R.id.svgaCover;
      SVGAImageView svgaCover = ViewBindings.findChildViewById(rootView, id);
      if (svgaCover == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvShowName;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // From here on, the lookups for the live animation, close button, action frame, and the
      // title, status, avatar and badge views follow the same rule: any one missing aborts the
      // whole bind.
      id = R.id.svgaLive;
      SVGAImageView svgaLive = ViewBindings.findChildViewById(rootView, id);
      if (svgaLive == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.flAction;
      FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // before the binding exists.
      return new HomeDialogRecommendRoomBannerBinding((ConstraintLayout) rootView, flHeat, flSVGA,
          ivRoom, ivUserImg, ivUserSex, svgaCover, tvRoomName, tvShowName, tvStatus, svgaLive, ivClose, flAction, titleText, statusText, avatarImage, badgeImage);
    }
    // Reached only by a break, never after a successful lookup chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
