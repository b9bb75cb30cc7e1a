/*
 * Binds the title and three option texts of the speak mode setting dialog layout. inflate loads
 * the layout, and bind checks four children in order and throws an exception at the first one that
 * is absent. The constructor stores those four and separately looks up four more text views, which
 * stay null if the layout lacks them.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyDialogSpeakModeSettingBinding implements ViewBinding {
  /**
   * Filled by lookups in the constructor with no check, so any of these four may be null.
   */
  public final android.widget.TextView banAllTv;
  public final android.widget.TextView onlyAdminTv;
  public final android.widget.TextView noLimitTv;
  public final android.widget.TextView cancelTv;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstOptionText;

  @NonNull
  public final TextView secondOptionText;

  @NonNull
  public final TextView thirdOptionText;

  private FamilyDialogSpeakModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView firstOptionText,
      @NonNull TextView secondOptionText, @NonNull TextView thirdOptionText) {
    this.rootView = rootView;
    this.banAllTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ban_all_tv);
    this.onlyAdminTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.only_admin_tv);
    this.noLimitTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_limit_tv);
    this.cancelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
    this.titleText = titleText;
    this.firstOptionText = firstOptionText;
    this.secondOptionText = secondOptionText;
    this.thirdOptionText = thirdOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * addView runs only when attachToParent is true, and then parent must be non-null; otherwise the
   * root is inflated with layout params from the parent but left detached.
   */
  @NonNull
  public static FamilyDialogSpeakModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogSpeakModeSettingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // id is set before every lookup so that a break leaves it naming the view that failed; for
    // instance, with R.id.e found and R.id.f missing, the error names R.id.f, and R.id.C1 and
    // R.id.E1 are never searched.
    missingId: {
      id = R.id.e;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.f;
      TextView firstOptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = R.id.C1;
      TextView secondOptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = R.id.E1;
      TextView thirdOptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FamilyDialogSpeakModeSettingBinding((LinearLayout) rootView, titleText,
          firstOptionText, secondOptionText, thirdOptionText);
    }
    // Reached only through a break from the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
