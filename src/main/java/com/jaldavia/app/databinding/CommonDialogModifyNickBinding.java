/*
 * Wraps a dialog layout with a LinearLayout root, one ImageView and five TextViews, exposed as
 * final fields for callers. The inflate methods build the view tree and hand it to bind. bind
 * looks each child up by id in a fixed order. If any lookup fails, no binding is created and an
 * exception names the first missing view.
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

/**
 * Binds layout common_dialog_modify_nick: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogModifyNickBinding implements ViewBinding {
  /**
   * Private root reference handed out by getRoot; bind stores its argument here after a
   * LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView freeButton;

  @NonNull
  public final TextView useButton;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * Private constructor; only bind calls it, and only once all six child views have been found.
   */
  private CommonDialogModifyNickBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView freeButton, @NonNull TextView useButton, @NonNull TextView nickText, @NonNull TextView countText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.freeButton = freeButton;
    this.useButton = useButton;
    this.nickText = nickText;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogModifyNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root. A supplied parent still shapes the
    // layout params, and the addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_modify_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogModifyNickBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed close_button first through hint_text, and each null breaks out here. If
    // free_button and hint_text are both missing, id is left at free_button, so that view alone is
    // named.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.free_button;
      TextView freeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeButton == null) {
        break missingId;
      }

      id = R.id.use_button;
      TextView useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.nick_text;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is some other view type.
      return new CommonDialogModifyNickBinding((LinearLayout) rootView, closeButton, freeButton, useButton, nickText, countText, hintText);
    }
    // Maps the int id to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
