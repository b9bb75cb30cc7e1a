/*
 * Binds room_dialog_invite_on_mic with seven typed children, including a RecyclerView, a
 * RelativeLayout, a SmartRefreshLayout and a ToggleView. inflate produces the tree and bind fills
 * the fields, failing on the first absent id. Two fields are plain View, so for those bind checks
 * only that the view exists, not its type.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.mobile.ui.widget.ToggleView;
import com.jaldavia.room.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds layout room_dialog_invite_on_mic: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogInviteOnMicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View. bind requires a view with id is_initialized to exist but accepts any
   * type.
   */
  @NonNull
  public final View isInitialized;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView navBackIv;

  @NonNull
  public final SmartRefreshLayout refreshIv;

  @NonNull
  public final ToggleView notifyToggle;

  /**
   * Parameter order mirrors bind's lookups. The root stays private and is reached only through
   * getRoot.
   */
  private RoomDialogInviteOnMicBinding(@NonNull LinearLayout rootView, @NonNull View isInitialized, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout emptyLayout, @NonNull View loadingView, @NonNull ImageView navBackIv, @NonNull SmartRefreshLayout refreshIv, @NonNull ToggleView notifyToggle) {
    this.rootView = rootView;
    this.isInitialized = isInitialized;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.navBackIv = navBackIv;
    this.refreshIv = refreshIv;
    this.notifyToggle = notifyToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogInviteOnMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogInviteOnMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_invite_on_mic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogInviteOnMicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first check, so a missing is_initialized is the one reported, even when later
      // ids such as notify_toggle are also missing.
      id = R.id.is_initialized;
      View isInitialized = ViewBindings.findChildViewById(rootView, id);
      if (isInitialized == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_back_iv;
      ImageView navBackIv = ViewBindings.findChildViewById(rootView, id);
      if (navBackIv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      SmartRefreshLayout refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.notify_toggle;
      // The view with id notify_toggle must be a ToggleView or a subclass, or the assignment cast
      // throws ClassCastException.
      ToggleView notifyToggle = ViewBindings.findChildViewById(rootView, id);
      if (notifyToggle == null) {
        break missingId;
      }

      return new RoomDialogInviteOnMicBinding((LinearLayout) rootView, isInitialized, recyclerView, emptyLayout, loadingView, navBackIv, refreshIv, notifyToggle);
    }
    // The NullPointerException thrown next carries the resolved resource name, not the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
