/*
 * Binds user_activity_grow_center to its LinearLayout root and four children kept in one-letter
 * fields: a RecyclerView, two TextViews and a BaseToolBar. inflate builds the tree and calls bind.
 * bind finds each child by id and returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jaldavia.user.databinding;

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
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_grow_center: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityGrowCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final BaseToolBar b;

  /**
   * d and e have the same type, so passing them in swapped order would compile but bind the wrong
   * views.
   */
  private UserActivityGrowCenterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView c, @NonNull TextView d, @NonNull TextView e, @NonNull BaseToolBar b) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGrowCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGrowCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.user_activity_grow_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGrowCenterBinding bind(@NonNull View rootView) {
    int id;
    // Order is c, d, e, b. If only b is missing, the first three lookups still run, then the error
    // reports R.id.b.
    missingId: {
      id = R.id.c;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.b;
      BaseToolBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new UserActivityGrowCenterBinding((LinearLayout) rootView, c, d, e, b);
    }
    // Reached only through a break; id is the last one assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
