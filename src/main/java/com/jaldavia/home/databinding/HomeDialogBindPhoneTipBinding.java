/*
 * Inflates the home_dialog_bind_phone_tip layout, rooted at a ConstraintLayout, and exposes three
 * ImageViews, a RoundTextView and two TextViews. bind fetches each by id in field order and throws
 * a NullPointerException naming the first id it cannot find. Several fields do not share their
 * id's name, so check the mapping in bind before reusing a field.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.flyco.roundview.RoundTextView;

public final class HomeDialogBindPhoneTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the close_tips id, not to bind_phone_close.
   */
  @NonNull
  public final ImageView cancel;

  /**
   * Bound to the bind_phone_close id.
   */
  @NonNull
  public final ImageView closeTips;

  @NonNull
  public final ImageView confirm;

  /**
   * The lookup is assigned to this declared type, so the view with bind_phone_is_save must be a
   * RoundTextView. Otherwise the assignment fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView isSave;

  @NonNull
  public final TextView noPlaney;

  @NonNull
  public final TextView sure;

  private HomeDialogBindPhoneTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull ImageView closeTips, @NonNull ImageView confirm,
      @NonNull RoundTextView isSave, @NonNull TextView noPlaney, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closeTips = closeTips;
    this.confirm = confirm;
    this.isSave = isSave;
    this.noPlaney = noPlaney;
    this.sure = sure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBindPhoneTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBindPhoneTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so bind gets the layout root. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_dialog_bind_phone_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBindPhoneTipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the failing id out of this block.
    missingId: {
      id = R.id.close_tips;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.bind_phone_close;
      ImageView closeTips = ViewBindings.findChildViewById(rootView, id);
      if (closeTips == null) {
        break missingId;
      }

      id = R.id.bind_phone_confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.bind_phone_is_save;
      RoundTextView isSave = ViewBindings.findChildViewById(rootView, id);
      if (isSave == null) {
        break missingId;
      }

      id = R.id.bind_phone_no_planey;
      TextView noPlaney = ViewBindings.findChildViewById(rootView, id);
      if (noPlaney == null) {
        break missingId;
      }

      id = R.id.bind_phone_sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new HomeDialogBindPhoneTipBinding((ConstraintLayout) rootView, cancel, closeTips,
          confirm, isSave, noPlaney, sure);
    }
    // For example, if bind_phone_confirm is absent, the close_tips and bind_phone_close views are
    // found first and the message names bind_phone_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
