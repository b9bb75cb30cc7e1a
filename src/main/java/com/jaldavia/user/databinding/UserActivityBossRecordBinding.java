/*
 * Gives typed access to six views under a LinearLayout root: an ImageView, a TextView, a
 * BaseToolBar, a LinearLayout, a RecyclerView and a SmartRefreshLayout. inflate builds the tree
 * and passes it to bind, which can also take a tree built elsewhere. bind finds each child by ID
 * and stops with a NullPointerException naming the first one it cannot find.
 */
package com.jaldavia.user.databinding;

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

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserActivityBossRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind after all six lookups succeed. Keep the parameter
   * order matching bind's call.
   */
  private UserActivityBossRecordBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull BaseToolBar toolBar,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserActivityBossRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBossRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the new root rather than parent. A
    // given parent still supplies the LayoutParams.
    // The boss record's own layout (user_activity_boss_record, as the class is named): R.layout.j is the profile's
    // (UserActivityInfoBinding's, a FrameLayout of other views).
    View root = inflater.inflate(R.layout.user_activity_boss_record, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException. The view
    // is added before bind, so a failed bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException after all lookups
   * pass. Each lookup searches below rootView at any depth.
   */
  @NonNull
  public static UserActivityBossRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.X;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q4;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.O8;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.z9;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last check. If only R.id.C9 is missing, id still holds it when the break lands.
      id = R.id.C9;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new UserActivityBossRecordBinding((LinearLayout) rootView, backIcon, titleText,
          toolBar, contentLayout, recyclerView, refreshLayout);
    }
    // getResourceName throws Resources.NotFoundException instead if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
