/*
 * Wraps the couple_dialog_invite layout: its LinearLayout root, a plain View, a close ImageView, a
 * rule TextView and a RecyclerView. inflate builds the tree and forwards it to bind, which
 * requires all four children and throws otherwise.
 */
package com.app.couple.databinding;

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
import com.app.couple.R;

/**
 * Binds layout couple_dialog_invite: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind invokes this private constructor, with views it has already null-checked.
   */
  private CoupleDialogInviteBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull ImageView ivClose, @NonNull TextView tvRule, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.tvRule = tvRule;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so a given parent only supplies layout
    // params. addView below attaches when requested and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.couple_dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before searching, so when a lookup returns null the break carries that id
    // to the error path.
    missingId: {
      id = R.id.empty_view;
      // Declared as a plain View, so any view with this id is accepted; the typed lookups below
      // throw ClassCastException on a type mismatch.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoupleDialogInviteBinding((LinearLayout) rootView, emptyView, ivClose, tvRule, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
