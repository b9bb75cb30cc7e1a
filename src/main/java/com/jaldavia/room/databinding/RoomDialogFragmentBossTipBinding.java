/*
 * Builds or wraps the room_dialog_fragment_boss_tip layout, exposing a button row, a single
 * confirm text, a content text, a confirm text and a close image. Callers obtain an instance only
 * through inflate or bind. bind searches the root's children for each of the five IDs in turn, and
 * either returns a binding holding all of them or throws.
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
 * Binds layout room_dialog_fragment_boss_tip: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBossTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under the root by ll_buttons. It is a different object from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvSingleConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView ivClose;

  private RoomDialogFragmentBossTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llButtons, @NonNull TextView tvSingleConfirm, @NonNull TextView tvContent, @NonNull TextView tvConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.llButtons = llButtons;
    this.tvSingleConfirm = tvSingleConfirm;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so showing it displays the whole layout.
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBossTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBossTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root and not the parent; attaching,
    // if requested, happens in the next step.
    View root = inflater.inflate(R.layout.room_dialog_fragment_boss_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBossTipBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same exit below, which reports whichever ID was stored
    // last.
    missingId: {
      id = R.id.ll_buttons;
      // ViewBindings.findChildViewById searches only the children of rootView, not rootView
      // itself, so an ID placed on the root LinearLayout would be treated as missing.
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_single_confirm;
      TextView tvSingleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The root must be a LinearLayout or
      // this cast throws.
      return new RoomDialogFragmentBossTipBinding((LinearLayout) rootView, llButtons, tvSingleConfirm, tvContent, tvConfirm, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
