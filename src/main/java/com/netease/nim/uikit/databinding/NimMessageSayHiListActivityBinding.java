/*
 * Finds the two ImageViews that nim_message_say_hi_list_activity must contain and keeps them
 * beside its LinearLayout root. Both inflate overloads end in bind. bind looks the views up by ID
 * in a fixed order and stops at the first one it cannot find. It then throws an error that names
 * that view's resource.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.nim.uikit.R;

/**
 * Binds layout nim_message_say_hi_list_activity: a LinearLayout root holding the views its callers touch.
 */
public final class NimMessageSayHiListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivMsgClean;

  private NimMessageSayHiListActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoBack, @NonNull ImageView ivMsgClean) {
    this.rootView = rootView;
    this.ivGoBack = ivGoBack;
    this.ivMsgClean = ivMsgClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageSayHiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageSayHiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.nim_message_say_hi_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageSayHiListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labelled block skips the return and falls through to the error. At
    // that point id still holds the ID that was just tried, so the message names exactly the
    // missing view.
    missingId: {
      // iv_go_back is checked first. If both views are missing, the error names iv_go_back.
      id = R.id.iv_go_back;
      ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGoBack == null) {
        break missingId;
      }

      id = R.id.iv_msg_clean;
      ImageView ivMsgClean = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgClean == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The cast assumes the layout's root is a
      // LinearLayout.
      return new NimMessageSayHiListActivityBinding((LinearLayout) rootView, ivGoBack, ivMsgClean);
    }
    // getResourceName turns the numeric ID into its readable "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
