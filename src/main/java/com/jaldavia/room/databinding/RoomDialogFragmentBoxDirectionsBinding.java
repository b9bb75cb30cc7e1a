/*
 * Builds or wraps the room_dialog_fragment_box_directions layout, exposing three rule texts and a
 * close image. inflate creates the tree and passes its root to bind. bind checks the four IDs in
 * order and returns a binding only when all are found; otherwise it throws with the first missing
 * ID.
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

/**
 * Binds layout room_dialog_fragment_box_directions: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBoxDirectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The day, ten and month rule texts are each matched by their own ID and must be TextViews.
   */
  @NonNull
  public final TextView tvDayRule;

  @NonNull
  public final TextView tvTenRule;

  @NonNull
  public final TextView tvMonthRule;

  /**
   * Must be an ImageView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView ivClose;

  private RoomDialogFragmentBoxDirectionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDayRule, @NonNull TextView tvTenRule, @NonNull TextView tvMonthRule, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvDayRule = tvDayRule;
    this.tvTenRule = tvTenRule;
    this.tvMonthRule = tvMonthRule;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBoxDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBoxDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout params, and attaching happens
    // afterwards if requested.
    View root = inflater.inflate(R.layout.room_dialog_fragment_box_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBoxDirectionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view's ID. If tv_ten_rule is absent, tv_day_rule is
    // found first and the error then names tv_ten_rule.
    missingId: {
      id = R.id.tv_day_rule;
      TextView tvDayRule = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRule == null) {
        break missingId;
      }

      id = R.id.tv_ten_rule;
      TextView tvTenRule = ViewBindings.findChildViewById(rootView, id);
      if (tvTenRule == null) {
        break missingId;
      }

      id = R.id.tv_month_rule;
      TextView tvMonthRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRule == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws.
      return new RoomDialogFragmentBoxDirectionsBinding((LinearLayout) rootView, tvDayRule, tvTenRule, tvMonthRule, ivClose);
    }
    // Turns the int ID into its resource name, so the NullPointerException names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
