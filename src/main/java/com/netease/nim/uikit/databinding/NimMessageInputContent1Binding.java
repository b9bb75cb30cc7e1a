/*
 * Binds the nim_message_input_content1 layout: a RelativeLayout root with a send TextView and a
 * message EditText under it. bind looks up the two children in order and reuses the root itself as
 * rlInput. It throws a NullPointerException naming the first missing child. Both inflate overloads
 * end in bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageInputContent1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final EditText editTextMessage;

  /**
   * Not looked up by ID: bind casts the root into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlInput;

  private NimMessageInputContent1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonSendMessage, @NonNull EditText editTextMessage,
      @NonNull RelativeLayout rlInput) {
    this.rootView = rootView;
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.rlInput = rlInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageInputContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageInputContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so it gets the parent's layout params. It is attached only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.nim_message_input_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageInputContent1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID the exception names. If both views are absent,
      // buttonSendMessage is reported, because the first failure breaks out.
      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      // The root cast comes after both child lookups. A root of the wrong type is therefore caught
      // only once both children are found, and it throws ClassCastException, not the missing-view
      // message.
      RelativeLayout rlInput = (RelativeLayout) rootView;

      return new NimMessageInputContent1Binding((RelativeLayout) rootView, buttonSendMessage,
          editTextMessage, rlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
