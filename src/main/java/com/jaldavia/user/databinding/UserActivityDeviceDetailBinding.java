/*
 * Wraps the user_activity_device_detail layout: a LinearLayout root, three TextViews and a
 * BaseToolBar. The two inflate overloads create the tree from the layout and pass its root to
 * bind. bind can also be called on a tree inflated elsewhere, as long as that tree contains all
 * four ids. Any missing id stops binding with a NullPointerException that names it.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_device_detail: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView userTvDelete;

  @NonNull
  public final BaseToolBar toolBar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private UserActivityDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView userTvDelete, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.userTvDelete = userTvDelete;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.user_activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order text_view1, text_view2, user_tv_delete, tool_bar. If text_view2 is
    // missing, user_tv_delete and tool_bar are never searched and the error names text_view2.
    missingId: {
      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.user_tv_delete;
      TextView userTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (userTvDelete == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null views, which matches the @NonNull
      // fields.
      return new UserActivityDeviceDetailBinding((LinearLayout) rootView, textView1, textView2, userTvDelete, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
