/*
 * Binds the home_dialog_recommend_moment layout, whose LinearLayout root contains a content row,
 * an image, a rounded discover container, a creator name, a scrolling description, and topic hot
 * and title texts. The two inflate overloads build the view tree and delegate to bind, and bind
 * can also wrap a tree created elsewhere. bind searches for the seven children one after another.
 * It then either constructs the binding or throws NullPointerException naming the first one not
 * found.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.flyco.roundview.RoundRelativeLayout;

public final class HomeDialogRecommendMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView mImage;

  @NonNull
  public final RoundRelativeLayout rlDiscover;

  @NonNull
  public final TextView tvCreateName;

  /**
   * Declared as MarqueeTextView, so the view under this id must be that widget or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvDesc;

  @NonNull
  public final TextView tvTopicHot;

  @NonNull
  public final TextView tvTopicTitle;

  private HomeDialogRecommendMomentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ImageView mImage,
      @NonNull RoundRelativeLayout rlDiscover, @NonNull TextView tvCreateName,
      @NonNull MarqueeTextView tvDesc, @NonNull TextView tvTopicHot,
      @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mImage = mImage;
    this.rlDiscover = rlDiscover;
    this.tvCreateName = tvCreateName;
    this.tvDesc = tvDesc;
    this.tvTopicHot = tvTopicHot;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecommendMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecommendMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.home_dialog_recommend_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecommendMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first. When a lookup returns null, the break exits with id still
    // holding that step's value, for example R.id.rlDiscover if the discover container is missing.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mImage;
      ImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.rlDiscover;
      RoundRelativeLayout rlDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscover == null) {
        break missingId;
      }

      id = R.id.tvCreateName;
      TextView tvCreateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateName == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MarqueeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicHot;
      TextView tvTopicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicHot == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The seven children and the root, cast to LinearLayout, fill the constructor in field
      // order.
      return new HomeDialogRecommendMomentBinding((LinearLayout) rootView, llContent, mImage,
          rlDiscover, tvCreateName, tvDesc, tvTopicHot, tvTopicTitle);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
