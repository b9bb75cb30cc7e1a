/*
 * Binds layout j0, whose root is a SmartRefreshLayout containing two ConstraintLayouts, a rounded
 * avatar image, a RecyclerView and a FrameLayout. inflate builds the tree and passes it to bind,
 * which finds children by ids l, t, w8, ia and fa in that order and throws NullPointerException
 * for the first one missing. refreshLayout is the root itself, so it and getRoot return one
 * object.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentLikeTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeFragmentLikeTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView avatarImage,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.frameLayout = frameLayout;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLikeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLikeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params without attaching
    // it. addView below attaches it once, which requires a non-null parent.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLikeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.l;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.t;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.w8;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast sits between the lookups: it throws ClassCastException for a
      // non-SmartRefreshLayout root only after l, t and w8 are found, and before ia and fa are
      // checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.ia;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Worked case: with l, t, w8 and ia present but fa absent, id is fa at the break, so the
      // message names fa even though the cast above already ran.
      id = R.id.fa;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, so contentLayout comes
      // before headerLayout here.
      return new HomeFragmentLikeTabBinding((SmartRefreshLayout) rootView, contentLayout,
          avatarImage, frameLayout, headerLayout, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
