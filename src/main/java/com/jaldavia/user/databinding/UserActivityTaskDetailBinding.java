/*
 * Binds the tree inflated from R.layout.user_activity_task_detail. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and passes it to bind. bind looks up five required
 * children by id, in order: toolbar, list layout, recycler view, empty text and e. It returns a
 * binding holding them all, or throws for the first one absent. getRoot returns the LinearLayout
 * root.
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

public final class UserActivityTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView e;

  private UserActivityTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull TextView e) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself, and the parent is used only to
    // build layout params. Attaching is left to addView, which throws NullPointerException for a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTaskDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the first view not found;
    // the views after that one are never searched.
    int id;
    missingId: {
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new UserActivityTaskDetailBinding((LinearLayout) rootView, toolBar, listLayout,
          recyclerView, emptyText, e);
    }
    // Example: if recycler_view is missing, id is R.id.recycler_view here, and the message ends
    // with its full name in package:id/recycler_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
