/*
 * Binds the moment-comment screen layout to typed view references. inflate builds the view tree
 * from the layout resource and hands it to bind, which looks up the toolbar, send button, comment
 * input, comment list and refresh layout by ID. The resulting object keeps the root LinearLayout
 * twice, as rootView for getRoot and as the public contentLayout. A missing child stops binding
 * with a NullPointerException naming the absent resource, so a partly filled binding is never
 * returned.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.ui.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeActivityMomentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final BaseToolBar toolBar;

  private HomeActivityMomentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText commentInput,
      @NonNull RecyclerView commentList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Button sendButton, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.commentInput = commentInput;
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params; attaching is done by
    // the separate addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity_moment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMomentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view: if sendButton is absent, id is R.id.sendButton and commentInput is never searched.
    missingId: {
      id = R.id.toolBar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object.
      return new HomeActivityMomentCommentBinding(contentLayout, contentLayout,
          commentInput, commentList, refreshLayout, sendButton, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
