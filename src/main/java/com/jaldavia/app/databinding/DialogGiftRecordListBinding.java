/*
 * Holds the LinearLayout root of the gift-record list dialog together with its RecyclerView and
 * two TextViews, all supplied through the private constructor; getRoot returns the root, and no
 * other member of this class creates an instance.
 */
package com.jaldavia.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogGiftRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTvSd;

  @NonNull
  public final TextView mTvSdSe;

  private DialogGiftRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView mTvSd, @NonNull TextView mTvSdSe) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTvSd = mTvSd;
    this.mTvSdSe = mTvSdSe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
