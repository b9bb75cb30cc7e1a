/*
 * Binds the user_activity_exchange layout to a LinearLayout root and nine child views held in
 * fields with one-letter names: a GridView, four TextViews, a BaseToolBar and three plain Views.
 * inflate creates the tree and hands the root to bind. bind looks the nine ids up in order and
 * builds the binding only when none is missing; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.GridView;
import com.jaldavia.ui.BaseToolBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_exchange: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView i;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView l;

  @NonNull
  public final BaseToolBar g;

  /**
   * k, b and j are typed only as View, so callers must cast before using anything beyond View's
   * own methods.
   */
  @NonNull
  public final View k;

  @NonNull
  public final View b;

  @NonNull
  public final View j;

  /**
   * Arguments must be passed in this order. Several share the TextView or View type, so swapping
   * two of them would still compile.
   */
  private UserActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull GridView i, @NonNull TextView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView l, @NonNull BaseToolBar g, @NonNull View k, @NonNull View b, @NonNull View j) {
    this.rootView = rootView;
    this.i = i;
    this.c = c;
    this.d = d;
    this.e = e;
    this.l = l;
    this.g = g;
    this.k = k;
    this.b = b;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, which bind then casts
    // and searches.
    View root = inflater.inflate(R.layout.user_activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is i, c, d, e, l, g, k, b, j. If e is missing, id still holds R.id.e when the
    // block is left, and l through j are not searched.
    missingId: {
      id = R.id.i;
      GridView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.g;
      BaseToolBar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, which backs the @NonNull annotations on the
      // fields.
      return new UserActivityExchangeBinding((LinearLayout) rootView, i, c, d, e, l, g, k, b, j);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
