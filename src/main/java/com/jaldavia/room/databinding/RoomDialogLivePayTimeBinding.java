/*
 * Binds the LinearLayout root of R.layout.z0 to eight required children: three ImageViews, four
 * TextViews and a nested LinearLayout. inflate builds the view tree and calls bind. bind resolves
 * ids D, E, G9, kb, mb, nb, ob and pb in that order, stopping at the first that is absent. Only
 * when all eight are found does it create the holder, whose public final fields give cast-free
 * access to each view.
 */
package com.jaldavia.room.databinding;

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

import com.jaldavia.room.R;

public final class RoomDialogLivePayTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A LinearLayout inside the LinearLayout root; it is a distinct view found by id mb, not the
   * root returned by getRoot.
   */
  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView statusText;

  private RoomDialogLivePayTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView startIcon, @NonNull ImageView endIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout panelLayout,
      @NonNull TextView valueText, @NonNull ImageView badgeIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panelLayout = panelLayout;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogLivePayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogLivePayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. The root
    // is added only after inflation so that bind gets the layout root itself.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogLivePayTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // D and E are the first two lookups, so a layout missing either icon reports that id even if
      // later views are also absent.
      id = R.id.D;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.G9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kb;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.mb;
      // The generic lookup casts to LinearLayout at assignment, so a different view class under mb
      // throws ClassCastException instead of taking the missing-view path.
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.nb;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.ob;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.pb;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new RoomDialogLivePayTimeBinding((LinearLayout) rootView, startIcon, endIcon,
          titleText, subtitleText, panelLayout, valueText, badgeIcon, statusText);
    }
    // Reached only via break. For example, if the first seven lookups pass and pb is absent, id is
    // R.id.pb and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
