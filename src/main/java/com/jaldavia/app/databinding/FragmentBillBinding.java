package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

/**
 * refresh is the SwipeRefreshLayout and recycleView the RecyclerView. All fields are final and
 * marked non-null, so callers use them without null checks.
 */
public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransferRecord;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView tvRealName;

  private FragmentBillBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTransferRecord, @NonNull LinearLayout llBank,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refresh,
      @NonNull BaseToolBar toolBar, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.ivTransferRecord = ivTransferRecord;
    this.llBank = llBank;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.toolBar = toolBar;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
