/*
 * Binds one inflated layout with a LinearLayout root to typed fields: a RoundedImageView, an
 * ImageView, three TextViews and a nested LinearLayout, with the root also exposed a second time
 * as contentLayout. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks each child up by id in a fixed order
 * and throws on the first one it cannot find. A binding is returned only after every lookup has
 * succeeded, so each field is non-null.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotificationStartLiveBinding implements ViewBinding {
  /**
   * The same object as contentLayout, because bind casts the one root view for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  private NotificationStartLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull RoundedImageView avatarImage,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static NotificationStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the new root rather than the parent, which is
    // what bind must receive; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.y2, parent, false);
    // When this is true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStartLiveBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message below names the view that was
    // missing; for example, if the title lookup succeeds and the avatar lookup returns null, the
    // error names the avatar's id.
    missingId: {
      id = R.id.d2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.j6;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.k6;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so contentLayout and rootView are the same
      // LinearLayout; a root of another type throws ClassCastException here, but only after the
      // first three lookups have passed.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.F6;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.G6;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.M8;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new NotificationStartLiveBinding((LinearLayout) rootView, actionLayout, avatarImage,
          contentLayout, iconImage, subtitleView, timeView, titleView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
