/*
 * Holds typed references to the views of the search screen layout so callers reach them without
 * repeated lookups. A caller gets an instance from one of the inflate methods, which inflate the
 * layout and hand the root to bind, or calls bind directly on a view that is already inflated.
 * bind looks up nine required children in a fixed order and throws an exception at the first one
 * that is absent. The constructor stores those nine and also looks up nine more children by id,
 * and any of those may be null. All fields are final, so no reference changes after construction.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FamilyActivitySearchBinding implements ViewBinding {
  /**
   * These nine fields are filled in the constructor by a child lookup rather than by bind, so each
   * is null when the layout has no descendant with the matching id; nothing checks them.
   */
  public final android.widget.FrameLayout familyFlTop;
  public final android.widget.ImageView ivSearchClearHistory;
  public final android.widget.EditText etSearch;
  public final android.widget.ImageView familyIvBack;
  public final android.widget.TextView tvSearch;
  public final androidx.recyclerview.widget.RecyclerView rvSearchResult;
  public final android.widget.LinearLayout layoutEmpty;
  public final com.zhy.view.flowlayout.TagFlowLayout flowSearchHistory;
  public final android.widget.LinearLayout layoutSearchHistory;
  /**
   * The inflated top-level view; bind casts it to LinearLayout, so a layout with another root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView cancelText;

  /**
   * Only bind calls this private constructor, and it passes the nine views it has already checked;
   * they are stored as given.
   */
  private FamilyActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull FrameLayout contentFrame, @NonNull ImageView searchIcon,
      @NonNull LinearLayout historyLayout, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView resultList, @NonNull TextView cancelText) {
    this.rootView = rootView;
    // findChildViewById returns null when no descendant of the root has the id, so this and the
    // next eight assignments can leave a field null.
    this.familyFlTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_fl_top);
    this.ivSearchClearHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_search_clear_history);
    this.etSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.et_search);
    this.familyIvBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.family_iv_back);
    this.tvSearch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_search);
    this.rvSearchResult = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_search_result);
    this.layoutEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_empty);
    this.flowSearchHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flow_search_history);
    this.layoutSearchHistory = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_search_history);
    this.searchInput = searchInput;
    this.contentFrame = contentFrame;
    this.searchIcon = searchIcon;
    this.historyLayout = historyLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.deleteIcon = deleteIcon;
    this.emptyLayout = emptyLayout;
    this.resultList = resultList;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * to anything.
   */
  @NonNull
  public static FamilyActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent to build the root's
    // layout params without attaching it; the addView below does the attaching, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the required-view checks, so an inflated layout that lacks a required view throws
    // here instead of failing later.
    return bind(root);
  }

  @NonNull
  public static FamilyActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with id still set to the
    // id that failed; for example, if searchInput and contentFrame are found but the R.id.a0
    // lookup returns null, the break leaves id equal to R.id.a0 and the message below names that
    // resource.
    missingId: {
      id = R.id.M;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.O;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.p1;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.w1;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.K1;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.S1;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null.
      return new FamilyActivitySearchBinding((LinearLayout) rootView, searchInput, contentFrame,
          searchIcon, historyLayout, tagFlowLayout, deleteIcon, emptyLayout, resultList,
          cancelText);
    }
    // getResourceName turns the numeric id into its resource name for the message; this code runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
