/*
 * View binding for the certification layout, built on the same pattern as the other binding
 * classes. inflate turns the resource into views and hands the root to bind. bind finds the
 * toolbar, five frame layouts and the list view by id. It either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_certification: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityCertificationBinding implements ViewBinding {
  /**
   * The same object bind received, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ListView listView;

  private UserActivityCertificationBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar toolBar, @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout5, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout1, @NonNull ListView listView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.frameLayout4 = frameLayout4;
    this.frameLayout3 = frameLayout3;
    this.frameLayout5 = frameLayout5;
    this.frameLayout2 = frameLayout2;
    this.frameLayout1 = frameLayout1;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root rather than parent. Attaching happens on
    // the next line when requested, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.user_activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCertificationBinding bind(@NonNull View rootView) {
    int id;
    // The frame layouts are looked up in the order 4, 3, 5, 2, 1, so when several are absent the
    // exception names whichever comes first in that order.
    missingId: {
      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frame_layout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frame_layout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.frame_layout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frame_layout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new UserActivityCertificationBinding((LinearLayout) rootView, toolBar, frameLayout4, frameLayout3, frameLayout5, frameLayout2, frameLayout1, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, carrying the resource name of the id left set by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
