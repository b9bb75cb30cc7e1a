/*
 * Holds typed references for the family dynamic list layout: a SmartRefreshLayout root, a
 * RecyclerView, an empty-state image and text, a NestedScrollView and a BaseViewStub. The private
 * constructor fills these fields, and getRoot returns the root it was given.
 */
package com.jaldavia.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.widget.BaseViewStub;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFamilyDynamicListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView dynamicList;

  /**
   * refreshLayout has the same type as root, but nothing here ties the two together. Whether they
   * are the same object depends on what the constructor receives.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseViewStub stubView;

  /**
   * Each reference is stored as passed, with no null check and no check that the views belong to
   * one hierarchy.
   */
  private HomeFamilyDynamicListBinding(@NonNull SmartRefreshLayout root,
      @NonNull RecyclerView dynamicList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull NestedScrollView scrollView, @NonNull BaseViewStub stubView) {
    this.root = root;
    this.dynamicList = dynamicList;
    this.refreshLayout = refreshLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }
}
