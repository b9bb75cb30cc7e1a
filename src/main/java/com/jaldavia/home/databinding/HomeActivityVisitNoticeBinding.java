/*
 * Inflates the home_activity_visit_notice layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up each required child by id. It builds the binding
 * only when every child is found; otherwise it throws a NullPointerException naming the first
 * absent id. The root must be a SmartRefreshLayout, and refreshLayout is that same root object.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeActivityVisitNoticeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView buy;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout ico;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout linearLayout;

  private HomeActivityVisitNoticeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView buy, @NonNull TextView category, @NonNull LinearLayout ico,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.buy = buy;
    this.category = category;
    this.ico = ico;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityVisitNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityVisitNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. Passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.home_activity_visit_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityVisitNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out of this block leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.buy;
      ImageView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.ico;
      LinearLayout ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookup searches only below the
      // root. A root of any other type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new HomeActivityVisitNoticeBinding((SmartRefreshLayout) rootView, buy, category, ico,
          refreshLayout, rv, linearLayout);
    }
    // Reached only after a lookup returns null. For example, a missing rv view reports the rv
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
