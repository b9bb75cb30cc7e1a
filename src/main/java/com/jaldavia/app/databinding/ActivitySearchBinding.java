/*
 * Holds typed references to the views of a layout whose outermost view is a LinearLayout: an input
 * field, two RecyclerViews, a tag flow layout, and several image, text and plain views. Every
 * field is final and is set once by the private constructor, so the set of views is fixed for the
 * life of a binding. Because the constructor is private, only code inside this class can create an
 * instance.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers can read the root but cannot replace
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView emptyText;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView historyList,
      @NonNull RecyclerView resultList, @NonNull TagFlowLayout tagLayout,
      @NonNull ImageView backButton, @NonNull LinearLayout searchBar, @NonNull EditText searchInput,
      @NonNull View divider, @NonNull TextView cancelText, @NonNull TextView searchText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.resultList = resultList;
    this.tagLayout = tagLayout;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.divider = divider;
    this.cancelText = cancelText;
    this.searchText = searchText;
    this.emptyText = emptyText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
