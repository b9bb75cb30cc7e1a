/*
 * Wraps a dialog layout whose LinearLayout root holds two nested LinearLayouts, a TextView and two
 * ImageViews, all kept as final fields. The inflate overloads create the view tree and pass it to
 * bind. bind checks each required child in a fixed order and constructs the binding only when none
 * is missing. Otherwise it throws with the id name of the first absent view.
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
 * Binds layout common_dialog_fragment_svip_buy: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentSvipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSpecial;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView closeView;

  /**
   * Private; bind is the only caller and has already null-checked every view argument.
   */
  private CommonDialogFragmentSvipBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSpecial, @NonNull LinearLayout layoutNormal, @NonNull TextView descText, @NonNull ImageView imageView, @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.layoutSpecial = layoutSpecial;
    this.layoutNormal = layoutNormal;
    this.descText = descText;
    this.imageView = imageView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentSvipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentSvipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root instead of parent. Attaching
    // happens afterwards through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_fragment_svip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentSvipBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each findChildViewById searches below rootView, so views inside layout_special or
    // layout_normal are found as well. The first null ends the block early with id left pointing
    // at that view.
    missingId: {
      id = R.id.layout_special;
      LinearLayout layoutSpecial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // Only reached when all five views are present; the root must be a LinearLayout or the cast
      // throws.
      return new CommonDialogFragmentSvipBuyBinding((LinearLayout) rootView, layoutSpecial, layoutNormal, descText, imageView, closeView);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
