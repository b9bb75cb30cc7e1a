/*
 * Binds the topic-detail layout, a RelativeLayout root with eleven required views, including an
 * image banner, a pager indicator, an expandable text view and rounded image and text widgets.
 * inflate builds the tree from R.layout.home_activity_topic_detail and passes it to bind. bind
 * finds each view beneath the root in field order and returns a fully populated binding. On the
 * first missing id it throws a NullPointerException naming that id. Because every field is final
 * and non-null, code using the binding needs no null checks.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.R;
import com.jaldavia.home.moment.find.topic.detail.TopicExpandTextView;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public final class HomeActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Comes from the roundedimageview library. A view with this id of any other class fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final Banner banner;

  /**
   * Typed as the module's own TopicExpandTextView, so the layout must use that class for this id.
   */
  @NonNull
  public final TopicExpandTextView expandText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RoundTextView roundText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ViewPager pager;

  private HomeActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull RoundedImageView roundedImage,
      @NonNull ImageView image, @NonNull MagicIndicator indicator, @NonNull Banner banner,
      @NonNull TopicExpandTextView expandText, @NonNull TextView firstText,
      @NonNull RoundTextView roundText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.roundedImage = roundedImage;
    this.image = image;
    this.indicator = indicator;
    this.banner = banner;
    this.expandText = expandText;
    this.firstText = firstText;
    this.roundText = roundText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root. Attaching is optional and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.topic_detail_tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topic_detail_rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.topic_detail_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.topic_detail_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.topic_detail_banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.topic_detail_expand_text;
      // The variable's type drives the generic lookup, so this is where a plain TextView under
      // this id would fail with ClassCastException.
      TopicExpandTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.topic_detail_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // RoundTextView comes from the roundview library and is checked like the plain TextViews
      // around it.
      id = R.id.topic_detail_round_text;
      RoundTextView roundText = ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
        break missingId;
      }

      id = R.id.topic_detail_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.topic_detail_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.topic_detail_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to RelativeLayout here.
      return new HomeActivityTopicDetailBinding((RelativeLayout) rootView, toolBar, roundedImage,
          image, indicator, banner, expandText, firstText, roundText, secondText, thirdText, pager);
    }
    // id holds whichever lookup broke out of the block, e.g. topic_detail_pager if only the pager
    // is absent, and it is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
