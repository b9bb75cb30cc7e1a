/*
 * Binds a room owner info dialog whose LinearLayout root holds five required children: a
 * FrameLayout, a ConstraintLayout, a DslTabLayout, a ViewPager2 and a LinearLayout. Creation
 * always ends in bind, which finds the children in the order fl_web, cl_content, tab_layout,
 * view_pager, ll_loading. It passes them to the private constructor only once all five are
 * non-null. The fields are final and set once, so the binding reflects the tree as it was at bind
 * time.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.user.R;

/**
 * Binds layout user_dialog_fragment_room_owner_info: a LinearLayout root holding the views its callers touch.
 */
public final class UserDialogFragmentRoomOwnerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout llLoading;

  private UserDialogFragmentRoomOwnerInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWeb, @NonNull ConstraintLayout clContent, @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.flWeb = flWeb;
    this.clContent = clContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentRoomOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentRoomOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_fragment_room_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogFragmentRoomOwnerInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for five nested ifs: any null lookup breaks out to the throw
    // below, with id naming the view that was missing.
    missingId: {
      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup takes its type from the assignment, so a view with this id but of
      // another class raises ClassCastException here rather than returning null.
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      return new UserDialogFragmentRoomOwnerInfoBinding((LinearLayout) rootView, flWeb, clContent, tabLayout, viewPager, llLoading);
    }
    // With the first four found and ll_loading missing, id still equals R.id.ll_loading, so the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
