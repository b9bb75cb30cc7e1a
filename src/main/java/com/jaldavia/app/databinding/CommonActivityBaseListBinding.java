/*
 * Holds typed references for a layout rooted at a SmartRefreshLayout: an empty-state image and
 * text, a list container, a RecyclerView, a SmartRefreshLayout field and a BaseViewStub. Every
 * field is final and is set once by the private constructor, so only code in this class creates a
 * binding.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.widget.BaseViewStub;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommonActivityBaseListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseViewStub stubView;

  /**
   * Stores each reference as passed. The root and refreshLayout are separate parameters, and
   * nothing here requires them to be the same view.
   */
  private CommonActivityBaseListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseViewStub stubView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listContainer = listContainer;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.stubView = stubView;
  }

  /**
   * Returns the root typed as SmartRefreshLayout, so refresh methods can be called without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
