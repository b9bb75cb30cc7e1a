/*
 * Binds the exchange-tool fragment layout, a ConstraintLayout root holding an icon, a header
 * RelativeLayout, a record RecyclerView, an SVGAImageView and a title. The inflate overloads build
 * the tree and call bind. bind finds each of the five children by id, throws naming the first
 * absent one, and otherwise passes them all to the private constructor, which stores them.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class UserFragmentExchangeToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SVGAImageView svgaAnimation;

  @NonNull
  public final TextView titleText;

  private UserFragmentExchangeToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView recordList, @NonNull SVGAImageView svgaAnimation,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.headerLayout = headerLayout;
    this.recordList = recordList;
    this.svgaAnimation = svgaAnimation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentExchangeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentExchangeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the attachToParent check
    // below.
    View root = inflater.inflate(R.layout.user_fragment_exchange_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentExchangeToolBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is set before each lookup. When a lookup fails
    // and breaks out of the block below, the message can name that exact view.
    int id;
    missingId: {
      // This layout uses snake_case ids (header_layout, record_list, svga_animation, title_text)
      // mapped onto camelCase fields. icon is the only id spelled the same as its field.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.svga_animation;
      // The generic lookup casts to SVGAImageView at this assignment. A different view type under
      // R.id.svga_animation fails with ClassCastException rather than the missing-view error.
      SVGAImageView svgaAnimation = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UserFragmentExchangeToolBinding((ConstraintLayout) rootView, icon, headerLayout,
          recordList, svgaAnimation, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
