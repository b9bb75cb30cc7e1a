/*
 * Binds a layout whose LinearLayout root holds a BaseToolBar and a RecyclerView. inflate builds
 * the tree and passes it to bind. bind looks up both views by id, in order, and throws naming the
 * first one missing; otherwise the constructor stores them.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public final class UserActivityBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar bt;

  @NonNull
  public final RecyclerView rvMine;

  private UserActivityBankListBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar bt,
      @NonNull RecyclerView rvMine) {
    this.rootView = rootView;
    this.bt = bt;
    this.rvMine = rvMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, which bind needs, rather than parent;
    // attachToParent true then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBankListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If the first lookup succeeds but the second fails, id holds the second id and the message
    // names its resource.
    missingId: {
      id = R.id.Fb;
      BaseToolBar bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.pe;
      RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
      if (rvMine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new UserActivityBankListBinding((LinearLayout) rootView, bt, rvMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
