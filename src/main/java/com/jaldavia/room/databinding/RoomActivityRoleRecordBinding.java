/*
 * Inflates or wraps room_activity_role_record and resolves four descendants by ID: a
 * SmartRefreshLayout, a BaseToolBar, a RecyclerView and a TextView. Both inflate overloads funnel
 * into bind, which looks the views up in declaration order and builds the binding only when every
 * one is present. Otherwise bind throws a NullPointerException that names the first missing ID.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jaldavia.ui.BaseToolBar;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout room_activity_role_record: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityRoleRecordBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout must keep a LinearLayout at its
   * top level.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final BaseToolBar llTitle;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reachable only through bind, after all four views were found.
   */
  private RoomActivityRoleRecordBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout srlRefresh, @NonNull BaseToolBar llTitle, @NonNull RecyclerView rvRecord, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.srlRefresh = srlRefresh;
    this.llTitle = llTitle;
    this.rvRecord = rvRecord;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout params from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static RoomActivityRoleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityRoleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params, because attachToRoot is false. This
    // keeps the returned view the new root that bind must receive.
    View root = inflater.inflate(R.layout.room_activity_role_record, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityRoleRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so the code after the block can name whichever view broke out.
    int id;
    missingId: {
      id = R.id.srl_refresh;
      // The lookup skips the root itself and searches its descendants. A matching view of another
      // class throws ClassCastException on this assignment.
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.ll_title;
      BaseToolBar llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded.
      return new RoomActivityRoleRecordBinding((LinearLayout) rootView, srlRefresh, llTitle, rvRecord, tvEmpty);
    }
    // Turns the numeric ID into a package:type/entry name. For example, if srl_refresh and
    // ll_title resolve but rv_record does not, the message names rv_record and tv_empty is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
