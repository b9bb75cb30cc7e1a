/*
 * Gives typed access to the group system message item layout, a FrameLayout root holding one
 * TextView body. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which finds the child by id and throws
 * right away, naming the missing resource, if the child is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemGroupSystemMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nimMessageItemTextBody;

  private NimMessageItemGroupSystemMsgBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nimMessageItemTextBody) {
    this.rootView = rootView;
    this.nimMessageItemTextBody = nimMessageItemTextBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemGroupSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemGroupSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout params;
    // when attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.nim_message_item_group_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemGroupSystemMsgBinding bind(@NonNull View rootView) {
    // Every lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets every failed lookup leave through a single break to the shared error
    // path below.
    missingId: {
      id = R.id.nim_message_item_text_body;
      TextView nimMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextBody == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; a root of any other type
      // throws ClassCastException here rather than the missing-view error.
      return new NimMessageItemGroupSystemMsgBinding((FrameLayout) rootView, nimMessageItemTextBody
          );
    }
    // This line is reached only through break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
