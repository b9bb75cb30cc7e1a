/*
 * Binds a RelativeLayout-rooted tree from R.layout.s1 to six looked-up children, plus
 * wrapperLayout, which is the root itself. There is no one-argument inflate here, so callers pass
 * parent and attachToParent explicitly, using null and false for a detached view. bind resolves
 * the children in order and then builds the binding; a missing child aborts with a
 * NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRankingFamilyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RankHeadViewNew headView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object as rootView, set in bind without a lookup, so changes made through it
   * also affect the view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout wrapperLayout;

  /**
   * Arguments are positional. icon and the two layouts share base types with other views, so a
   * swapped argument compiles but binds the wrong view.
   */
  private FragmentRankingFamilyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull RankHeadViewNew headView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout wrapperLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.headView = headView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.wrapperLayout = wrapperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the inflated view. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingFamilyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each null lookup breaks to the throw after this block, and id names the resource that was
    // not found.
    missingId: {
      id = R.id.c3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.e3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.F7;
      RankHeadViewNew headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.L7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.M7;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup is made for this field; the root is cast and reused, so wrapperLayout and
      // getRoot() are the same object in every instance.
      RelativeLayout wrapperLayout = (RelativeLayout) rootView;

      return new FragmentRankingFamilyItemBinding((RelativeLayout) rootView, icon, titleText,
          contentLayout, headView, recyclerView, refreshLayout, wrapperLayout);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
