/*
 * Binds the bill fragment layout. inflate creates the tree unattached, optionally adds it to the
 * parent and passes it to bind. bind checks six required children in order, throws on the first
 * missing one, and wraps the RelativeLayout root with them, and the fragment then works through
 * the public fields.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

import com.jaldavia.ui.BaseToolBar;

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

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. For example, with both ll_bank and tv_real_name missing, the second check
    // breaks and the message names ll_bank.
    missingId: {
      id = R.id.iv_transfer_record;
      ImageView ivTransferRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferRecord == null) {
        break missingId;
      }
      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      // BaseToolBar is a project class and the generic lookup casts to it, so a view of another
      // class under tool_bar throws ClassCastException instead of the missing-view exception.
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only after all six lookups succeed, so a wrongly typed
      // root is reported after, not before, a missing child.
      return new FragmentBillBinding((RelativeLayout) rootView, ivTransferRecord, llBank,
          recycleView, refresh, toolBar, tvRealName);
    }
    // The NullPointerException carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
