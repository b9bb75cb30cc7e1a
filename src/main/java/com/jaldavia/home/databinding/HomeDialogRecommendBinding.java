/*
 * Holds references into the home_dialog_recommend layout: a RelativeLayout root with an avatar
 * frame, four avatar image views, a location row, and content and more text views. inflate builds
 * the tree, optionally adds it to a parent, and calls bind. bind resolves all eight children in
 * declaration order and passes them to the private constructor. An absent child stops the search
 * and raises NullPointerException carrying that child's resource name.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffAvatar;

  /**
   * The four avatar images are separate fields and each is required. A layout showing fewer
   * avatars must still declare all four ids.
   */
  @NonNull
  public final ImageView ivAvatarFirst;

  @NonNull
  public final ImageView ivAvatarSecond;

  @NonNull
  public final ImageView ivAvatarThird;

  @NonNull
  public final ImageView ivAvatarFourth;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private HomeDialogRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffAvatar, @NonNull ImageView ivAvatarFirst,
      @NonNull ImageView ivAvatarSecond, @NonNull ImageView ivAvatarThird,
      @NonNull ImageView ivAvatarFourth, @NonNull LinearLayout llLocation,
      @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ffAvatar = ffAvatar;
    this.ivAvatarFirst = ivAvatarFirst;
    this.ivAvatarSecond = ivAvatarSecond;
    this.ivAvatarThird = ivAvatarThird;
    this.ivAvatarFourth = ivAvatarFourth;
    this.llLocation = llLocation;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and therefore no layout params taken from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.home_dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, the exception after the block names the first
    // missing child. For example, missing ivAvatarThird and tvMore yields a message about
    // ivAvatarThird.
    missingId: {
      id = R.id.ffAvatar;
      FrameLayout ffAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ffAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFirst;
      ImageView ivAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFirst == null) {
        break missingId;
      }

      id = R.id.ivAvatarSecond;
      ImageView ivAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSecond == null) {
        break missingId;
      }

      id = R.id.ivAvatarThird;
      ImageView ivAvatarThird = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarThird == null) {
        break missingId;
      }

      id = R.id.ivAvatarFourth;
      ImageView ivAvatarFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFourth == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // A RelativeLayout root is required for this cast to succeed.
      return new HomeDialogRecommendBinding((RelativeLayout) rootView, ffAvatar, ivAvatarFirst,
          ivAvatarSecond, ivAvatarThird, ivAvatarFourth, llLocation, tvContent, tvMore);
    }
    // Reached only by a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
