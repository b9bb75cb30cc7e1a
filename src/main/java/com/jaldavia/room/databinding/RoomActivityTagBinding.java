/*
 * Inflates or wraps room_activity_tag and exposes two descendant views, a BaseToolBar and a
 * RecyclerView, as final fields. inflate only creates and optionally attaches the root before
 * delegating to bind. bind looks both views up and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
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

/**
 * Binds layout room_activity_tag: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityTagBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar llTitle;

  @NonNull
  public final RecyclerView rvList;

  private RoomActivityTagBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar llTitle, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so no container-derived layout params and no attachment.
   */
  @NonNull
  public static RoomActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root, which bind needs. The
    // optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.room_activity_tag, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityTagBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that lookup's ID. If ll_title resolves but
    // rv_list does not, the error names rv_list.
    missingId: {
      id = R.id.ll_title;
      BaseToolBar llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Only reached when both views were found.
      return new RoomActivityTagBinding((LinearLayout) rootView, llTitle, rvList);
    }
    // Gives the package:type/entry name of the unresolved ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
