/*
 * Inflates or wraps the user_activity_country_code layout and returns its LinearLayout root
 * together with a TitleBar, a ListView and a BaseToolBar. Both inflate overloads end in bind,
 * which looks up the three views by id in a fixed order and builds the binding only when all three
 * are found.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.mobile.base.view.TitleBar;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_country_code: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BaseToolBar toolBar;

  private UserActivityCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ListView listView, @NonNull BaseToolBar toolBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.listView = listView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done separately, and attachToParent true with a null parent makes addView fail with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the first missing one in it. For
    // example, with tool_bar absent, the message names tool_bar.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new UserActivityCountryCodeBinding((LinearLayout) rootView, titleBar, listView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
