/*
 * Exposes the views of one layout (a toolbar, a list container, a recycler view and a text view)
 * to the code that shows them, under two sets of field names. bind resolves the four children by
 * id and throws a NullPointerException naming the first one missing. It passes the results to the
 * private constructor, which fills both the primary fields and the alias fields with the same
 * objects.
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
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;

public final class RoomActivityLiveCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  // The same views under the names video/setting/cover/LiveCoverActivity gives them.
  public final BaseToolBar titleBar;
  public final TextView btnDelete;
  public final LinearLayout coverGuide;
  public final RecyclerView rvCover;

  private RoomActivityLiveCoverBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.textView = textView;
    // Each alias is assigned the very object held by its primary field. Changing the view through
    // either name therefore affects the one view both names refer to.
    this.titleBar = toolBar;
    this.btnDelete = textView;
    this.coverGuide = listContainer;
    this.rvCover = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityLiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityLiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when requested, so a true attachToParent must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityLiveCoverBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported after the block.
    int id;
    missingId: {
      id = R.id.d2;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.l8;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ra;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Vc;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RoomActivityLiveCoverBinding((LinearLayout) rootView, toolBar, listContainer,
          recyclerView, textView);
    }
    // Reached only by a break; id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
