/*
 * Inflates the home_dialog_backer_online_tips layout, which must have a RelativeLayout root. It
 * exposes three image views, three text views, and the root itself again as rl. bind looks up the
 * six tips_ ids in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

import com.jaldavia.home.R;

public final class HomeDialogBackerOnlineTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView confirmText;

  private HomeDialogBackerOnlineTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rl, @NonNull ImageView avatarImage, @NonNull ImageView statusImage,
      @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull TextView contentText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.rl = rl;
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBackerOnlineTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBackerOnlineTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added afterwards, so bind gets the layout root. An
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_backer_online_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBackerOnlineTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl is cast from the root instead of found by id, because the child lookup only searches
      // below the root. A root that is not a RelativeLayout throws ClassCastException before any
      // lookup runs.
      RelativeLayout rl = (RelativeLayout) rootView;

      // From here on, id always names the lookup in progress, so a break leaves it pointing at the
      // missing view.
      id = R.id.tips_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tips_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tips_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tips_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tips_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new HomeDialogBackerOnlineTipsBinding((RelativeLayout) rootView, rl, avatarImage,
          statusImage, closeImage, titleText, contentText, confirmText);
    }
    // For example, a layout lacking tips_close but holding the rest reports tips_close here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
