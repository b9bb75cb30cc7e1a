package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.find.moment.MomentContentTranslateView;
import com.jaldavia.mobile.ui.svip.SvipLabelView;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.widget.AspectRatioFrameLayout;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds layout home_activity_moment_detailed: a RelativeLayout root holding the views its callers touch.
 */
public final class HomeActivityMomentDetailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AspectRatioFrameLayout aspectRatioFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final FrameLayout frameFifth;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageNinth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageTenth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final ImageView mentionButton;

  @NonNull
  public final MyMulTextView multiTextView;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final RoundLinearLayout roundLinearLayout;

  @NonNull
  public final RoundRelativeLayout roundRelativeLayout;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final SvipLabelView svipLabel;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFirstTab;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final MomentContentTranslateView translateView;

  @NonNull
  public final UserSubInfoListView userSubInfoList;

  private HomeActivityMomentDetailedBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionButton, @NonNull AspectRatioFrameLayout aspectRatioFrame, @NonNull ImageView avatarImage, @NonNull ImageView badgeImage, @NonNull View dividerFirst, @NonNull View dividerSecond, @NonNull View dividerThird, @NonNull FrameLayout frameFifth, @NonNull FrameLayout frameFourth, @NonNull FrameLayout frameThird, @NonNull ImageView imageFifth, @NonNull ImageView imageFirst, @NonNull ImageView imageFourth, @NonNull ImageView imageNinth, @NonNull ImageView imageSecond, @NonNull ImageView imageTenth, @NonNull ImageView imageThird, @NonNull EditText inputText, @NonNull ImageView leadingImage, @NonNull LevelView levelView, @NonNull LinearLayout linearLayoutFive, @NonNull LinearLayout linearLayoutThree, @NonNull ImageView mentionButton, @NonNull MyMulTextView multiTextView, @NonNull RecyclerView recyclerViewFirst, @NonNull RecyclerView recyclerViewSecond, @NonNull RoundLinearLayout roundLinearLayout, @NonNull RoundRelativeLayout roundRelativeLayout, @NonNull ImageView secondaryImage, @NonNull SVGAImageView svgaImage, @NonNull SvipLabelView svipLabel, @NonNull TextView textEighth, @NonNull TextView textFifth, @NonNull TextView textFirst, @NonNull TextView textFirstTab, @NonNull TextView textFourth, @NonNull TextView textNinth, @NonNull TextView textSecond, @NonNull TextView textSeventh, @NonNull TextView textSixth, @NonNull TextView textTenth, @NonNull TextView textThird, @NonNull TextView titleText, @NonNull ImageView topicImage, @NonNull MomentContentTranslateView translateView, @NonNull UserSubInfoListView userSubInfoList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.aspectRatioFrame = aspectRatioFrame;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.frameFifth = frameFifth;
    this.frameFourth = frameFourth;
    this.frameThird = frameThird;
    this.imageFifth = imageFifth;
    this.imageFirst = imageFirst;
    this.imageFourth = imageFourth;
    this.imageNinth = imageNinth;
    this.imageSecond = imageSecond;
    this.imageTenth = imageTenth;
    this.imageThird = imageThird;
    this.inputText = inputText;
    this.leadingImage = leadingImage;
    this.levelView = levelView;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutThree = linearLayoutThree;
    this.mentionButton = mentionButton;
    this.multiTextView = multiTextView;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.roundLinearLayout = roundLinearLayout;
    this.roundRelativeLayout = roundRelativeLayout;
    this.secondaryImage = secondaryImage;
    this.svgaImage = svgaImage;
    this.svipLabel = svipLabel;
    this.textEighth = textEighth;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFirstTab = textFirstTab;
    this.textFourth = textFourth;
    this.textNinth = textNinth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textTenth = textTenth;
    this.textThird = textThird;
    this.titleText = titleText;
    this.topicImage = topicImage;
    this.translateView = translateView;
    this.userSubInfoList = userSubInfoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMomentDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMomentDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_moment_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMomentDetailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_frame;
      AspectRatioFrameLayout aspectRatioFrame = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioFrame == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.divider_first;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_second;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.divider_third;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.frame_fifth;
      FrameLayout frameFifth = ViewBindings.findChildViewById(rootView, id);
      if (frameFifth == null) {
        break missingId;
      }

      id = R.id.frame_fourth;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.image_ninth;
      ImageView imageNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageNinth == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_tenth;
      ImageView imageTenth = ViewBindings.findChildViewById(rootView, id);
      if (imageTenth == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.leading_image;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.linear_layout_five;
      LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFive == null) {
        break missingId;
      }

      id = R.id.linear_layout_three;
      LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThree == null) {
        break missingId;
      }

      id = R.id.mention_button;
      ImageView mentionButton = ViewBindings.findChildViewById(rootView, id);
      if (mentionButton == null) {
        break missingId;
      }

      id = R.id.multi_text_view;
      MyMulTextView multiTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view_first;
      RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = R.id.recycler_view_second;
      RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = R.id.round_linear_layout;
      RoundLinearLayout roundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLinearLayout == null) {
        break missingId;
      }

      id = R.id.round_relative_layout;
      RoundRelativeLayout roundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.svga_image;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.svip_label;
      SvipLabelView svipLabel = ViewBindings.findChildViewById(rootView, id);
      if (svipLabel == null) {
        break missingId;
      }

      id = R.id.text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_first_tab;
      TextView textFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (textFirstTab == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_ninth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.text_tenth;
      TextView textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topic_image;
      ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.translate_view;
      MomentContentTranslateView translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }

      id = R.id.user_sub_info_list;
      UserSubInfoListView userSubInfoList = ViewBindings.findChildViewById(rootView, id);
      if (userSubInfoList == null) {
        break missingId;
      }

      return new HomeActivityMomentDetailedBinding((RelativeLayout) rootView, actionButton, aspectRatioFrame, avatarImage, badgeImage, dividerFirst, dividerSecond, dividerThird, frameFifth, frameFourth, frameThird, imageFifth, imageFirst, imageFourth, imageNinth, imageSecond, imageTenth, imageThird, inputText, leadingImage, levelView, linearLayoutFive, linearLayoutThree, mentionButton, multiTextView, recyclerViewFirst, recyclerViewSecond, roundLinearLayout, roundRelativeLayout, secondaryImage, svgaImage, svipLabel, textEighth, textFifth, textFirst, textFirstTab, textFourth, textNinth, textSecond, textSeventh, textSixth, textTenth, textThird, titleText, topicImage, translateView, userSubInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
