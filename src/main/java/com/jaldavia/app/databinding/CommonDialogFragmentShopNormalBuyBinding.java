/*
 * Gives typed access to eight required views of one inflated dialog layout: five text views and
 * three image views. The inflate() overloads build the tree and pass its root to bind(). bind()
 * finds each view by id in a fixed order and either returns a binding with every field non-null or
 * throws a NullPointerException naming the first id not found. Field order follows the lookup
 * order in bind(), not the numbers in the names, so textView4 comes first and imageView3 comes
 * before imageView2.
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
 * Binds layout common_dialog_fragment_shop_normal_buy: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentShopNormalBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same view that was passed to bind().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.text_view4, the first id bind() checks.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  /**
   * Looked up after imageView3, so if both are missing the error names image_view3.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private CommonDialogFragmentShopNormalBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView textView4, @NonNull TextView textView3, @NonNull TextView textView5, @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView4 = textView4;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentShopNormalBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentShopNormalBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns this layout's root; a parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.common_dialog_fragment_shop_normal_buy, parent, false);
    if (attachToParent) {
      // Manual attach; when attachToParent is true, parent must be non-null or parent.addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentShopNormalBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the view that was not found.
    // For example, if text_view4 and text_view3 exist but text_view5 does not, the third step
    // breaks and the error names text_view5.
    missingId: {
      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Argument order must match the private constructor: rootView cast to LinearLayout, then the
      // eight views in lookup order.
      return new CommonDialogFragmentShopNormalBuyBinding((LinearLayout) rootView, textView4, textView3, textView5, imageView, imageView3, imageView2, textView, textView2);
    }
    // Converts id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
