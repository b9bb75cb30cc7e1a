/*
 * Holds typed references to two text views and a LinearLayout row of an inflated dialog layout.
 * inflate() creates the layout and delegates to bind(), which finds each required view under the
 * root and either builds the binding or throws for the first view that is missing.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_fragment_photo: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  /**
   * Both the root and this row are LinearLayouts, but only the row is looked up by id.
   */
  @NonNull
  public final LinearLayout llConfirm;

  private CommonDialogFragmentPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView tvCancel, @NonNull LinearLayout llConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
    this.llConfirm = llConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the layout's own root, which bind() expects; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.common_dialog_fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_confirm, tv_cancel, ll_confirm; a break from any of them skips construction
    // and reaches the throw with that lookup's id.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      return new CommonDialogFragmentPhotoBinding((LinearLayout) rootView, tvConfirm, tvCancel, llConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
