/*
 * Binds a RelativeLayout root that contains a RecyclerView, funcList. The one-argument inflate
 * calls the three-argument form with no parent. That form inflates the layout and passes its root
 * to bind, which casts it, finds funcList by id, and throws a NullPointerException naming the id
 * when it is absent. rootView and rootAlias end up as the same object.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;

public final class RoomVideoDialogFuncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView funcList;

  @NonNull
  public final RelativeLayout rootAlias;

  private RoomVideoDialogFuncBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootAlias, @NonNull RecyclerView funcList) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.funcList = funcList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVideoDialogFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVideoDialogFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVideoDialogFuncBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with a ClassCastException
    // even when funcList is present.
    RelativeLayout rootAlias = (RelativeLayout) rootView;
    int id = R.id.Jj;
    RecyclerView funcList = ViewBindings.findChildViewById(rootView, id);
    if (funcList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RoomVideoDialogFuncBinding(rootAlias, rootAlias, funcList);
  }
}
