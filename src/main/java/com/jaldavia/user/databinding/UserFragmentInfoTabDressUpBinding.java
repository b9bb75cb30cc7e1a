/*
 * Maps the dress-up tab layout to an object with seven required child views: a refresh layout, a
 * DslTabLayout, an ImageView, a list and three ConstraintLayouts. The inflate overloads create the
 * view tree and delegate to bind. bind resolves the ids one after another and builds the binding
 * only when none is missing. On the first missing id, it throws NullPointerException carrying that
 * id's resource name.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_fragment_info_tab_dress_up: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentInfoTabDressUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Typed as ImageView, so the image_view entry in the layout must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * clMall, clVip and clStateEmpty are looked up in that order, after the list, and all three must
   * be ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMall;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ConstraintLayout clStateEmpty;

  private UserFragmentInfoTabDressUpBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull DslTabLayout tabLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clMall, @NonNull ConstraintLayout clVip, @NonNull ConstraintLayout clStateEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.clMall = clMall;
    this.clVip = clVip;
    this.clStateEmpty = clStateEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the returned root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static UserFragmentInfoTabDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentInfoTabDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the
    // explicit addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment_info_tab_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentInfoTabDressUpBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block lets any failed lookup jump straight to the error path with id still set
    // to the id that failed.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      // A view found under image_view that is not an ImageView fails this assignment with
      // ClassCastException rather than being reported as missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cl_mall;
      ConstraintLayout clMall = ViewBindings.findChildViewById(rootView, id);
      if (clMall == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.cl_state_empty;
      ConstraintLayout clStateEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clStateEmpty == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root is reported only after all seven
      // children are found.
      return new UserFragmentInfoTabDressUpBinding((LinearLayout) rootView, refreshLayout, tabLayout, imageView, recyclerView, clMall, clVip, clStateEmpty);
    }
    // Example: if cl_mall is absent, id equals R.id.cl_mall, so the message names cl_mall, and
    // cl_vip and cl_state_empty are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
