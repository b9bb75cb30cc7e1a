/*
 * Binds layout R.layout.I0, whose LinearLayout root holds an arrow, a grid, an icon, a title and a
 * footer layout. inflate builds the tree and passes it to bind. bind looks up each required child
 * by id in a fixed order and either returns the binding or throws, naming the first missing view.
 * The root is also exposed as contentLayout.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

/**
 * 信息展示区域
 */
public final class CommonViewInfoItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView arrowImage;

  public final LinearLayout contentLayout;

  /**
   * 展示网格视图
   */
  public final GridView gridView;

  public final ImageView iconImage;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  /**
   * There are two ImageView and two LinearLayout arguments, so swapping same-typed ones compiles
   * but binds them wrongly. The order matches the call in bind, not the field order.
   */
  private CommonViewInfoItemBinding(LinearLayout rootView, ImageView arrowImage,
      LinearLayout contentLayout, GridView gridView, ImageView iconImage, TextView titleText,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.gridView = gridView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewInfoItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing id. For example, if
      // only the title is missing, the error names R.id.z4.
      id = R.id.f;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // contentLayout is the root cast directly rather than a lookup, so it is the same object as
      // rootView.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.u4;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.x4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.z4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.J5;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only after all four child lookups succeed.
      return new CommonViewInfoItemBinding((LinearLayout) rootView, arrowImage, contentLayout,
          gridView, iconImage, titleText, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
