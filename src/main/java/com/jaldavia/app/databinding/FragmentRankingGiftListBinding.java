/*
 * Wraps a list layout whose LinearLayout root holds a SmartRefreshLayout, a plain View and a
 * RecyclerView, kept as final fields. Callers inflate it or bind an existing tree. Either way bind
 * resolves all three children and returns a binding, or throws for the first one it cannot find.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout fragment_ranking_gift_list: a LinearLayout root holding the views its callers touch.
 */
public final class FragmentRankingGiftListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind invokes this, passing views it has already checked for null.
   */
  private FragmentRankingGiftListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull View emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching is left to the addView
    // below, which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingGiftListBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each assignment casts its result to the declared type. A
    // view with the right id but the wrong class throws ClassCastException here instead of
    // breaking out. emptyView is typed View, so any class is accepted for it.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new FragmentRankingGiftListBinding((LinearLayout) rootView, refreshLayout, emptyView, recyclerView);
    }
    // The id left over from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
