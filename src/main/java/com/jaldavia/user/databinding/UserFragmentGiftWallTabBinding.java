/*
 * Turns the inflated gift wall tab layout into an object with typed references to six required
 * child views and the LinearLayout root. Instances come only from the static factories: both
 * inflate overloads build the view tree and pass it to bind, which looks up every id in a fixed
 * order. bind either returns a binding holding all six views or throws, naming the first id it
 * could not find.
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
import com.jaldavia.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout user_fragment_gift_wall_tab: the received/given switch, the filter label and the
 * gift grid of a gift wall tab.
 */
public final class UserFragmentGiftWallTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is assigned once and is never null.
   */
  private UserFragmentGiftWallTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceive, @NonNull TextView tvGive, @NonNull TextView tvFilter, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvReceive = tvReceive;
    this.tvGive = tvGive;
    this.tvFilter = tvFilter;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until a caller adds it somewhere.
   */
  @NonNull
  public static UserFragmentGiftWallTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentGiftWallTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params from it without attaching. The
    // attach, when requested, is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment_gift_wall_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentGiftWallTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this labeled block leaves it on the
    // first view that was not found.
    missingId: {
      id = R.id.tv_receive;
      // The generic result is cast to TextView at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of yielding null.
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails here with
      // ClassCastException, even though all six lookups succeeded.
      return new UserFragmentGiftWallTabBinding((LinearLayout) rootView, tvReceive, tvGive, tvFilter, refreshLayout, recyclerView, tvEmpty);
    }
    // Example: if tv_receive, tv_give and tv_filter are found but refresh_layout is not, id is
    // still R.id.refresh_layout, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
