/*
 * Binds the nim_preview_image_from_local_activity layout to typed final fields. The layout has a
 * LinearLayout root with a send control, an operator bar, an image button, tip text and an image
 * pager. inflate creates the root and passes it to bind, which finds the five views in a fixed
 * order and constructs the holder only if none is missing. A missing view ends the search at once
 * with a NullPointerException naming its id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;

public final class NimPreviewImageFromLocalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so a Button or any other TextView subclass with this id is accepted.
   */
  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final LinearLayout pickerImagePreviewOperatorBar;

  @NonNull
  public final ImageButton pickerImagePreviewOrignalImage;

  @NonNull
  public final TextView pickerImagePreviewOrignalImageTip;

  @NonNull
  public final ViewPager viewPagerImage;

  private NimPreviewImageFromLocalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSend, @NonNull LinearLayout pickerImagePreviewOperatorBar,
      @NonNull ImageButton pickerImagePreviewOrignalImage,
      @NonNull TextView pickerImagePreviewOrignalImageTip, @NonNull ViewPager viewPagerImage) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.pickerImagePreviewOperatorBar = pickerImagePreviewOperatorBar;
    this.pickerImagePreviewOrignalImage = pickerImagePreviewOrignalImage;
    this.pickerImagePreviewOrignalImageTip = pickerImagePreviewOrignalImageTip;
    this.viewPagerImage = viewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the same root reaches bind either way; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_preview_image_from_local_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimPreviewImageFromLocalActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first id not found. For example, if
    // only the pager is missing, it is R.id.viewPagerImage.
    int id;
    missingId: {
      id = R.id.buttonSend;
      // Assigning the found view to TextView casts it; a view of an unrelated type under this id
      // throws ClassCastException.
      TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_operator_bar;
      LinearLayout pickerImagePreviewOperatorBar = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOperatorBar == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image;
      ImageButton pickerImagePreviewOrignalImage = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImage == null) {
        break missingId;
      }

      id = R.id.picker_image_preview_orignal_image_tip;
      TextView pickerImagePreviewOrignalImageTip = ViewBindings.findChildViewById(rootView, id);
      if (pickerImagePreviewOrignalImageTip == null) {
        break missingId;
      }

      id = R.id.viewPagerImage;
      ViewPager viewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new NimPreviewImageFromLocalActivityBinding((LinearLayout) rootView, buttonSend,
          pickerImagePreviewOperatorBar, pickerImagePreviewOrignalImage,
          pickerImagePreviewOrignalImageTip, viewPagerImage);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
