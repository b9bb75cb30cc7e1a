/*
 * Connects the preview dialog layout to typed references for its image, two text views and
 * divider. inflate builds the view tree from the layout resource, optionally attaches it to a
 * parent, and hands the root to bind. bind looks up each required child by id and either returns a
 * binding or throws, naming the first id it could not find. The single-argument inflate is the
 * same call with no parent.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.MyMulTextView;

public final class CommonDialogNickIdPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MyMulTextView nickName;

  @NonNull
  public final MyMulTextView text;

  private CommonDialogNickIdPreviewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull MyMulTextView nickName, @NonNull MyMulTextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.nickName = nickName;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNickIdPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNickIdPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view separately keeps root, not the parent, as the
    // returned view, while a non-null parent can still supply layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.common_dialog_nick_id_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNickIdPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the id that failed; e.g. if
    // the image is found but nick_preview_name is not, the exception names nick_preview_name and
    // the last two lookups never run.
    missingId: {
      id = R.id.nick_preview_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nick_preview_name;
      MyMulTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_preview_text;
      MyMulTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.nick_preview_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a FrameLayout then fails
      // this cast with ClassCastException.
      return new CommonDialogNickIdPreviewBinding((FrameLayout) rootView, divider, image, nickName,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
