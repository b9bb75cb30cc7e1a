/*
 * Binds the active list fragment layout, whose root is a SmartRefreshLayout with the activeList
 * RecyclerView below it. inflate parses the layout, optionally attaches it, and then calls bind.
 * bind requires activeList and reuses the root itself as refreshLayout. If activeList is missing,
 * it throws with that id's resource name.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentActiveBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView activeList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HomeFragmentActiveBinding(@NonNull SmartRefreshLayout root,
      @NonNull RecyclerView activeList, @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.activeList = activeList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation. Attaching is done below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_fragment_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentActiveBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.activeList;
      RecyclerView activeList = ViewBindings.findChildViewById(rootView, id);
      if (activeList == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the refresh layout that is the root
      // itself is taken by casting. As a result, getRoot and refreshLayout return the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new HomeFragmentActiveBinding((SmartRefreshLayout) rootView, activeList, refreshLayout
          );
    }
    // Reached only when activeList was not found; its id is resolved to a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
