/*
 * Binds the header of the moment detail view to typed fields: avatar, frame and badge icons, name,
 * time, content text, image list, and like, comment and share counts. inflate builds the tree from
 * the layout resource and hands the root to bind. bind looks up 22 children by ID in a fixed order
 * and fails with a NullPointerException naming the first one absent. headerFrame, frameIcon and
 * statusIcon must exist for binding to succeed even though the binding does not expose them. The
 * root itself must be a LinearLayout, checked by a cast after every lookup passes.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomeViewMomentDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView backGroundImage;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView vipIcon;
  /**
   * frameImage and decorImage come after the alphabetically ordered fields and sit at the end of
   * both the constructor parameter list and the lookup sequence in bind.
   */
  @NonNull public final ImageView frameImage;
  @NonNull public final ImageView decorImage;

  // headerFrame, frameIcon and statusIcon are looked up but not kept.
  private HomeViewMomentDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull RoundedImageView avatarImage,
      @NonNull RoundedImageView backGroundImage, @NonNull TextView commentCountText,
      @NonNull TextView contentText, @NonNull ImageView frameIcon,
      @NonNull FrameLayout headerFrame, @NonNull RecyclerView imageList,
      @NonNull LinearLayout infoLayout, @NonNull ImageView levelIcon,
      @NonNull LevelView levelView, @NonNull TextView likeCountText,
      @NonNull ImageView medalIcon, @NonNull ImageView moreIcon, @NonNull TextView nameText,
      @NonNull ImageView sexIcon, @NonNull TextView shareCountText,
      @NonNull ImageView statusIcon, @NonNull TextView timeText, @NonNull ImageView vipIcon, @NonNull ImageView frameImage, @NonNull ImageView decorImage) {
    // Arguments are matched by position only, and nine parameters are ImageView and six are
    // TextView. Reordering them in the signature or in the call from bind still compiles but wires
    // views to the wrong fields, so keep both lists aligned.
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.decorImage = decorImage;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.backGroundImage = backGroundImage;
    this.commentCountText = commentCountText;
    this.contentText = contentText;
    this.imageList = imageList;
    this.infoLayout = infoLayout;
    this.levelIcon = levelIcon;
    this.levelView = levelView;
    this.likeCountText = likeCountText;
    this.medalIcon = medalIcon;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.sexIcon = sexIcon;
    this.shareCountText = shareCountText;
    this.timeText = timeText;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewMomentDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by the explicit
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_view_moment_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so any break leaves id set to the view that was
    // missing. For example, with levelIcon absent, actionButton, headerFrame, avatarImage and
    // frameIcon have already been found and the message names levelIcon.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.frameIcon;
      ImageView frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.medalIcon;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.sexIcon;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      // The lookup order differs from the field order; it decides which ID is reported when
      // several views are missing at once.
      id = R.id.backGroundImage;
      RoundedImageView backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.shareCountText;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // These two checks follow the same pattern as the ones above, compressed onto single lines;
      // they run last, so a layout lacking them is reported only once the other 20 views are
      // found.
      id = R.id.frameImage; ImageView frameImage = ViewBindings.findChildViewById(rootView, id); if (frameImage == null) break missingId;
      id = R.id.decorImage; ImageView decorImage = ViewBindings.findChildViewById(rootView, id); if (decorImage == null) break missingId;
      // The cast to LinearLayout happens only now, so a root of another type raises
      // ClassCastException rather than the missing-view message, and only after all 22 children
      // exist.
      return new HomeViewMomentDetailHeadBinding((LinearLayout) rootView, actionButton,
          avatarImage, backGroundImage, commentCountText, contentText, frameIcon, headerFrame,
          imageList, infoLayout, levelIcon, levelView, likeCountText, medalIcon, moreIcon,
          nameText, sexIcon, shareCountText, statusIcon, timeText, vipIcon, frameImage, decorImage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
