/*
 * Wraps the couple_dialog_fragment_photo layout: a LinearLayout root, a save TextView, an
 * attraction image and name, two CircleImageView avatars with their nick TextViews, a date
 * TextView and a RelativeLayout. Control runs from inflate, which builds the tree, into bind,
 * which looks up the nine children in declaration order. bind constructs the object only when
 * every child is found. Any absent id ends in a NullPointerException naming it, so a returned
 * instance has no null fields.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;

/**
 * Binds layout couple_dialog_fragment_photo: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogFragmentPhotoBinding implements ViewBinding {
  /**
   * Held with its concrete LinearLayout type, so getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView attractionImage;

  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final CircleImageView rightAvatar;

  @NonNull
  public final TextView attractionName;

  @NonNull
  public final TextView rightNick;

  @NonNull
  public final TextView leftNick;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout coupleRlPhotoRoot;

  /**
   * Only bind calls this constructor, after each argument has been checked against null.
   */
  private CoupleDialogFragmentPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView saveButton, @NonNull ImageView attractionImage, @NonNull CircleImageView leftAvatar, @NonNull CircleImageView rightAvatar, @NonNull TextView attractionName, @NonNull TextView rightNick, @NonNull TextView leftNick, @NonNull TextView dateText, @NonNull RelativeLayout coupleRlPhotoRoot) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.attractionImage = attractionImage;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.attractionName = attractionName;
    this.rightNick = rightNick;
    this.leftNick = leftNick;
    this.dateText = dateText;
    this.coupleRlPhotoRoot = coupleRlPhotoRoot;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so parent only supplies layout params here.
    // addView below does the attaching and throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.couple_dialog_fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogFragmentPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id. When
    // several views are absent, the order of these steps decides which one is reported.
    missingId: {
      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      ImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      // The variable's type drives the generic lookup, so a view with this id that is not a
      // CircleImageView throws ClassCastException here instead of reaching the missing-id path.
      CircleImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      CircleImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.attraction_name;
      TextView attractionName = ViewBindings.findChildViewById(rootView, id);
      if (attractionName == null) {
        break missingId;
      }

      id = R.id.right_nick;
      TextView rightNick = ViewBindings.findChildViewById(rootView, id);
      if (rightNick == null) {
        break missingId;
      }

      id = R.id.left_nick;
      TextView leftNick = ViewBindings.findChildViewById(rootView, id);
      if (leftNick == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.couple_rl_photo_root;
      RelativeLayout coupleRlPhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (coupleRlPhotoRoot == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if the inflated root is not a
      // LinearLayout.
      return new CoupleDialogFragmentPhotoBinding((LinearLayout) rootView, saveButton, attractionImage, leftAvatar, rightAvatar, attractionName, rightNick, leftNick, dateText, coupleRlPhotoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
