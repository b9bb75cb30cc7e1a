/*
 * Binds a photo picker layout: a LinearLayout root with a cancel TextView and a RecyclerView. The
 * three-argument inflate is the only path that touches LayoutInflater. The one-argument form, and
 * any caller with an existing view, end in bind, which resolves btn_cancel and then rv_photos and
 * throws on the first one absent.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_photo_select: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvPhotos;

  private UserDialogFragmentPhotoSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that the returned root is always the
    // inflated layout; true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_fragment_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentPhotoSelectBinding bind(@NonNull View rootView) {
    int id;
    // If btn_cancel is absent, the block exits with id still at btn_cancel and rv_photos is never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // Reaching here means both lookups returned non-null, which the fields' NonNull annotations
      // rest on; a root of any class other than LinearLayout throws ClassCastException.
      return new UserDialogFragmentPhotoSelectBinding((LinearLayout) rootView, btnCancel, rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
