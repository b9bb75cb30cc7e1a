/*
 * Binds the single-language notification message item layout: inflate builds the tree and bind
 * finds one body text view beneath a FrameLayout root, keeping both in final fields.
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

public final class NimMessageItemSingleLangNotifyMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nimMessageItemTextBody;

  private NimMessageItemSingleLangNotifyMsgBinding(@NonNull FrameLayout rootView,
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
  public static NimMessageItemSingleLangNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemSingleLangNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; parent must then be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_message_item_single_lang_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemSingleLangNotifyMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id is used by the text and tip item bindings; each one searches only beneath the
      // root it was given, so they do not clash.
      id = R.id.nim_message_item_text_body;
      TextView nimMessageItemTextBody = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextBody == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type fails with ClassCastException.
      return new NimMessageItemSingleLangNotifyMsgBinding((FrameLayout) rootView,
          nimMessageItemTextBody);
    }
    // Only one lookup exists, so a missing body view is the sole case that reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
