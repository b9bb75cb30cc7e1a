/*
 * Wraps the inflated couple_friends_sort layout, a LinearLayout root, and exposes three descendant
 * views. The inflate methods build the tree and call bind. bind checks the three IDs in order and
 * either returns a fully populated binding or throws naming the first missing ID.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_friends_sort: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleFriendsSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final RecyclerView rvFriends;

  private CoupleFriendsSortBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull RecyclerView rvFriends) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.rvFriends = rvFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFriendsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is also passed to the inflater with
   * false so the root keeps its layout parameters but is attached only by addView below.
   */
  @NonNull
  public static CoupleFriendsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_friends_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFriendsSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both tv_cancel and tv_confirm are missing, the message names
      // tv_cancel only.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      // All three views are non-null here. The cast requires the layout's top element to be a
      // LinearLayout.
      return new CoupleFriendsSortBinding((LinearLayout) rootView, tvCancel, tvConfirm, rvFriends);
    }
    // Converts the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
