/*
 * Binds a layout with a RelativeLayout root to two ImageViews and a TextView, with the root
 * exposed both through getRoot and as contentLayout. inflate inflates without attaching, adds the
 * root to the parent only on request, and calls bind. bind looks up three children by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.jaldavia.app.databinding;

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

import com.jaldavia.app.R;

public final class WidgetFamilyMedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Always the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalText;

  private WidgetFamilyMedalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView badgeIcon, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView medalIcon, @NonNull TextView medalText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.contentLayout = contentLayout;
    this.medalIcon = medalIcon;
    this.medalText = medalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFamilyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, so bind receives the
    // right view; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.I2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFamilyMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v3;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A root that lacks the first child reports that
      // child's id, even when the root is not a RelativeLayout; otherwise a root of the wrong type
      // throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.w3;
      TextView medalText = ViewBindings.findChildViewById(rootView, id);
      if (medalText == null) {
        break missingId;
      }

      // Found after the TextView even though it is passed before it to the constructor, so a
      // layout missing both reports the TextView's id.
      id = R.id.x3;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      return new WidgetFamilyMedalBinding((RelativeLayout) rootView, badgeIcon, contentLayout,
          medalIcon, medalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
