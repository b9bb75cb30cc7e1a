/*
 * Bottom-anchored, full-width dialog listing gift records. On creation it asks its presenter to
 * query records. The presenter later answers through showRecords or showEmpty, which switch
 * between the list and an empty view. Both callbacks use the views looked up in findView, so those
 * lookups must have run before results arrive.
 */
package com.jaldavia.gift.record;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.base.core.gift.GiftRecordInfo;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

public class GiftRecordDialog extends MVPBaseDialog<IGiftRecordView, GiftRecordPresenter> implements IGiftRecordView {
  private RecyclerView recyclerView;
  private View emptyView;

  public GiftRecordDialog(@NonNull Context context) {
    super(context);
  }

  protected GiftRecordDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public GiftRecordDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  @NonNull
  @Override
  protected GiftRecordPresenter createPresenter() {
    return new GiftRecordPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.a;
  }


  @Override
  public void initView() {
  }

  @Override
  public void setListener() {

  }

  @Override
  public void showRecords(List<GiftRecordInfo> records) {
    // A null or empty list is treated the same as a failed query.
    if (records != null && !records.isEmpty()) {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      // A new layout manager, spacing decoration and adapter are built on every call.
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // The 15dp spacing value is converted to pixels for the current screen density.
      recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.a(getContext(), 15.0F)));
      GiftRecordAdapter adapter = new GiftRecordAdapter(getContext());
      recyclerView.setAdapter(adapter);
      // Data goes in after the adapter is attached; setDatas triggers the refresh itself.
      adapter.setDatas(records);
    } else {
      showEmpty();
    }
  }

  @Override
  public void showEmpty() {
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Back press and taps outside the dialog both dismiss it.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    // The query only starts the request; records arrive later through the presenter's event
    // handlers.
    mPresenter.queryGiftRecord();
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      // Window is pinned to the bottom, full width and content height, with no dimming and a
      // transparent background so only the layout's own drawing shows.
      params.gravity = Gravity.BOTTOM;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
      final float dimAmount = 0f;
      window.setDimAmount(dimAmount);
      int transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
      ColorDrawable backgroundDrawable = new ColorDrawable(transparent);
      window.setBackgroundDrawable(backgroundDrawable);
    }
  }
  
  @Override
  public void findView() {
    recyclerView = findViewById(R.id.V1);
    emptyView = findViewById(R.id.i2);
  }
}
