/*
 * Builds or wraps the room_dialog_fragment_box_record layout, exposing a RecyclerView and a close
 * image. bind finds both under the root before constructing the binding, and throws naming the
 * first ID it cannot find.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_box_record: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBoxRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RecyclerView or a subclass in the layout.
   */
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final ImageView ivClose;

  private RoomDialogFragmentBoxRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRecord, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBoxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBoxRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attachment to parent, when asked for,
    // follows separately.
    View root = inflater.inflate(R.layout.room_dialog_fragment_box_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBoxRecordBinding bind(@NonNull View rootView) {
    int id;
    // rv_record is checked before iv_close, so if both are missing the message names rv_record.
    missingId: {
      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Built only after both lookups succeed, and requires the root to be a LinearLayout.
      return new RoomDialogFragmentBoxRecordBinding((LinearLayout) rootView, rvRecord, ivClose);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
