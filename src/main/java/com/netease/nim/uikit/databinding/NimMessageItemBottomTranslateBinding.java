/*
 * Wraps the nim_message_item_bottom_translate layout, whose ConstraintLayout root doubles as the
 * clTranslate field. bind finds the image and text views beneath it and builds the object only
 * when both exist; inflate funnels into bind.
 */
package com.netease.nim.uikit.databinding;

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

import com.netease.nim.uikit.R;

public final class NimMessageItemBottomTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTranslate;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTranslate;

  private NimMessageItemBottomTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTranslate, @NonNull ImageView ivTranslate,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clTranslate = clTranslate;
    this.ivTranslate = ivTranslate;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemBottomTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemBottomTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the root comes back, then adds it to parent by hand
    // when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.nim_message_item_bottom_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemBottomTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the translate container.
      ConstraintLayout clTranslate = (ConstraintLayout) rootView;

      // clTranslate comes from the root cast, not a lookup, so it can never be the id named in the
      // exception. A root that is not a ConstraintLayout fails with ClassCastException before any
      // lookup runs.
      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // clTranslate and rootView refer to the same object, so getRoot and clTranslate hand back
      // identical references.
      return new NimMessageItemBottomTranslateBinding((ConstraintLayout) rootView, clTranslate,
          ivTranslate, tvTranslate);
    }
    // id still holds whichever of iv_translate or tv_translate was searched last; its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
