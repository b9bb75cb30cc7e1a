/*
 * Holds the views of the red envelope record list fragment, whose root is a SmartRefreshLayout,
 * along with an empty-state text and a RecyclerView for the records.
 */
package com.jaldavia.family.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FamilyFragmentRedEnvelopeRecordListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The root and refreshLayout come in as separate parameters, so nothing in this constructor ties
   * them to the same object; each is stored as passed.
   */
  private FamilyFragmentRedEnvelopeRecordListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recordList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
