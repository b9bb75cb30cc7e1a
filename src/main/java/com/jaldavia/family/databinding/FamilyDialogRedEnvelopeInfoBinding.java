/*
 * Gives typed access to the views of a red envelope info dialog layout. inflate loads the layout
 * and passes the root to bind, which checks eight required children in order and throws an
 * exception naming the first one that is absent. The constructor stores those eight and also gets
 * one more child, closeIv, through its own lookup with no check. The root must be a LinearLayout
 * for the final cast in bind to succeed.
 */
package com.jaldavia.family.databinding;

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

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FamilyDialogRedEnvelopeInfoBinding implements ViewBinding {
  /**
   * Looked up in the constructor, not in bind, so it is null when the layout has no descendant
   * with this id.
   */
  public final android.widget.ImageView closeIv;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView envelopeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MarqueeTextView noticeText;

  @NonNull
  public final SVGAImageView animationView;

  private FamilyDialogRedEnvelopeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView closeIcon,
      @NonNull ImageView envelopeIcon, @NonNull TextView titleText, @NonNull TextView amountText,
      @NonNull TextView timeText, @NonNull MarqueeTextView noticeText,
      @NonNull SVGAImageView animationView) {
    this.rootView = rootView;
    this.closeIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_iv);
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.envelopeIcon = envelopeIcon;
    this.titleText = titleText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.noticeText = noticeText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static FamilyDialogRedEnvelopeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogRedEnvelopeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; the addView below does any attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogRedEnvelopeInfoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // Each step sets id before its lookup, so at a break id names the view that failed; with
    // avatarImage, closeIcon and envelopeIcon found but R.id.m missing, the message names that
    // resource and the remaining lookups never run.
    missingId: {
      id = R.id.d;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView envelopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (envelopeIcon == null) {
        break missingId;
      }

      id = R.id.m;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.L1;
      MarqueeTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.O1;
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // At this point all eight views are known to be non-null, which backs their @NonNull
      // annotations; closeIv gets no such check.
      return new FamilyDialogRedEnvelopeInfoBinding((LinearLayout) rootView, avatarImage, closeIcon,
          envelopeIcon, titleText, amountText, timeText, noticeText, animationView);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
