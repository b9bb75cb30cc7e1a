package com.jaldavia.user.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

  /**
   * The private constructor is the only way to build one. svgaAnimation and the other views are
   * stored as given, without lookups or null checks.
   */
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
}
