/*
 * Binds the room owner info tab layout, whose root is a FrameLayout, and exposes its children as
 * final fields. Inflate creates the tree and passes its root to bind. Bind checks twenty-nine
 * required children in a fixed order and throws a NullPointerException carrying the resource name
 * of the first absent one. Only after every check passes does bind call the private constructor.
 * The constructor also resolves sixteen further views with findViewById on the root, and bind
 * never checks those.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.user.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserFragmentTabRoomOwnerInfoBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. Unlike the register binding, none of the public fields
   * is this same object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as plain View, so any widget class at this ID satisfies the lookup. Only its presence is
   * enforced.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView firstIcon;

  /**
   * ShapeableImageView comes from the Material components library. The view at this ID must be
   * that class or a subclass, or the cast after lookup throws.
   */
  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Must be a ProgressBar or a subclass. Bind does not set its range or progress; that is left to
   * code holding the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView textView;

  /**
   * Declared with the custom multi-text widget type, so the checked cast after findChildViewById
   * fails if the layout places a plain TextView at this ID.
   */
  @NonNull
  public final MyMulTextView mulText;

  @NonNull
  public final TextView tenthText;

  /**
   * An AppCompatImageView field accepts only that class or a subclass. A plain ImageView at this
   * ID would make the cast in bind throw.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * This field and the fifteen below it are filled in the constructor, not in bind. A missing ID
   * here does not produce the missing-view exception.
   */
  @NonNull
  public final com.jaldavia.mobile.ui.widget.MyMulTextView tvRoomOwnerName;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  @NonNull
  public final android.widget.ImageView ivCopy;

  @NonNull
  public final android.widget.ImageView ivReport;

  @NonNull
  public final android.widget.ImageView ivDoubt;

  @NonNull
  public final android.widget.ImageView ivAvatarOwner;

  @NonNull
  public final android.widget.TextView twelfthLabel;

  @NonNull
  public final android.widget.TextView ninthLabel;

  @NonNull
  public final android.widget.TextView sixthLabel;

  @NonNull
  public final android.widget.TextView thirdLabel;

  @NonNull
  public final android.widget.ImageView secondAvatar;

  @NonNull
  public final android.widget.TextView fourthLabel;

  @NonNull
  public final android.widget.TextView tvLevelNext;

  @NonNull
  public final android.widget.TextView tvExpNextProgress;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.TextView secondLabel;

  /**
   * Private, so bind is the only caller. It receives the twenty-nine checked views plus the root.
   */
  private UserFragmentTabRoomOwnerInfoBinding(@NonNull FrameLayout rootLayout,
      @NonNull View firstView, @NonNull ImageView firstIcon,
      @NonNull ShapeableImageView shapeableImage, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon,
      @NonNull View divider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull LinearLayout infoLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView badgeIcon, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView descriptionText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView textView, @NonNull MyMulTextView mulText, @NonNull TextView tenthText,
      @NonNull AppCompatImageView closeIcon) {
    this.rootLayout = rootLayout;
    // These sixteen lookups search the root's whole subtree. The result is cast to each field's
    // declared type, so a wrong widget class at one of these IDs throws a ClassCastException
    // during construction.
    this.tvRoomOwnerName = rootLayout.findViewById(R.id.tv_room_owner_name);
    this.llFollow = rootLayout.findViewById(R.id.ll_follow);
    this.ivCopy = rootLayout.findViewById(R.id.iv_copy);
    this.ivReport = rootLayout.findViewById(R.id.iv_report);
    this.ivDoubt = rootLayout.findViewById(R.id.iv_doubt);
    this.ivAvatarOwner = rootLayout.findViewById(R.id.iv_avatar_owner);
    // The lookup resource names here differ in style from the hyphen-free names used in bind. Each
    // still resolves against the same root.
    this.twelfthLabel = rootLayout.findViewById(R.id.twelfth_label);
    this.ninthLabel = rootLayout.findViewById(R.id.ninth_label);
    this.sixthLabel = rootLayout.findViewById(R.id.sixth_label);
    this.thirdLabel = rootLayout.findViewById(R.id.third_label);
    this.secondAvatar = rootLayout.findViewById(R.id.second_avatar);
    this.fourthLabel = rootLayout.findViewById(R.id.fourth_label);
    this.tvLevelNext = rootLayout.findViewById(R.id.tv_level_next);
    this.tvExpNextProgress = rootLayout.findViewById(R.id.tv_exp_next_progress);
    this.ivAdd = rootLayout.findViewById(R.id.iv_add);
    this.secondLabel = rootLayout.findViewById(R.id.second_label);
    this.firstView = firstView;
    this.firstIcon = firstIcon;
    this.shapeableImage = shapeableImage;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.avatarImage = avatarImage;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.badgeIcon = badgeIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.descriptionText = descriptionText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.textView = textView;
    this.mulText = mulText;
    this.tenthText = tenthText;
    // The last plain assignment. After this all fields are set and the binding holds no further
    // state.
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout inflated by inflate or the view handed to bind.
    return rootLayout;
  }

  @NonNull
  public static UserFragmentTabRoomOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root. Inflating with
    // attach set to true would return the parent, and bind would then look for children of the
    // wrong view.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      // Attaches only when asked, after inflation, so bind always sees the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentTabRoomOwnerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A break from any check lands after this block with id set to the ID that failed. A normal
    // pass reaches the return inside the block instead.
    missingId: {
      // Assigning id before each lookup is what lets the shared exception code below report the
      // failing view.
      id = R.id.L;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.C1;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.F1;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.M1;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.N1;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.Q1;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.m2;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.C2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.D2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.E2;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.L2;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.k3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Q3;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.o5;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.I5;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.J5;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.q6;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.v6;
      MyMulTextView mulText = ViewBindings.findChildViewById(rootView, id);
      if (mulText == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.n8;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The root cast happens here, so a
      // non-FrameLayout root fails with a ClassCastException only after the child checks.
      return new UserFragmentTabRoomOwnerInfoBinding((FrameLayout) rootView, firstView,
          firstIcon, shapeableImage, secondIcon, thirdIcon, avatarImage, fourthIcon, fifthIcon,
          sixthIcon, divider, secondDivider, thirdDivider, infoLayout, progressBar, badgeIcon,
          firstText, secondText, thirdText, fourthText, fifthText, sixthText, descriptionText,
          seventhText, eighthText, ninthText, textView, mulText, tenthText, closeIcon);
    }
    // Converts the stored numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any required view that is absent, so callers never receive a binding with a null
    // checked field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
