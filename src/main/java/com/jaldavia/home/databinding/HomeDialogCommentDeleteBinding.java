/*
 * Inflates the home_dialog_comment_delete layout, rooted at a RelativeLayout, and exposes four
 * TextViews: delete, report, btnCancel and btnConfirm. bind looks them up in that order and throws
 * a NullPointerException naming the first id not found.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogCommentDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView report;

  /**
   * Parameter order differs from field order. All four are TextViews, so passing them in field
   * order would still compile but swap the views; keep bind in step with this signature.
   */
  private HomeDialogCommentDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView delete, @NonNull TextView report, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.rootView = rootView;
    this.delete = delete;
    this.report = report;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogCommentDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogCommentDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent only after inflating with attach set to false, so bind receives the
    // layout root. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_comment_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogCommentDeleteBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still naming that view.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new HomeDialogCommentDeleteBinding((RelativeLayout) rootView, delete, report, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
