/*
 * Binds the nim_message_input_func_option2 layout: a LinearLayout root, also exposed as
 * funcContainerV, with three FrameLayout children. bind looks up chatCallIv, chatRedEnvelopeIv and
 * rb_album in that order, taking the root by cast between the second and third lookups. A missing
 * child stops bind with a NullPointerException that names it. inflate creates the tree and
 * delegates to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageInputFuncOption2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatCallIv;

  @NonNull
  public final FrameLayout chatRedEnvelopeIv;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by looking up an ID.
   */
  @NonNull
  public final LinearLayout funcContainerV;

  @NonNull
  public final FrameLayout rbAlbum;

  private NimMessageInputFuncOption2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatCallIv, @NonNull FrameLayout chatRedEnvelopeIv,
      @NonNull LinearLayout funcContainerV, @NonNull FrameLayout rbAlbum) {
    this.rootView = rootView;
    this.chatCallIv = chatCallIv;
    this.chatRedEnvelopeIv = chatRedEnvelopeIv;
    this.funcContainerV = funcContainerV;
    this.rbAlbum = rbAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageInputFuncOption2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageInputFuncOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached below only on request. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.nim_message_input_func_option2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageInputFuncOption2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatCallIv;
      FrameLayout chatCallIv = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatCallIv == null) {
        break missingId;
      }

      id = R.id.chatRedEnvelopeIv;
      FrameLayout chatRedEnvelopeIv = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRedEnvelopeIv == null) {
        break missingId;
      }

      // Assigned between two lookups without changing id. If rb_album is then missing, the message
      // names rb_album, not the root.
      LinearLayout funcContainerV = (LinearLayout) rootView;

      id = R.id.rb_album;
      FrameLayout rbAlbum = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbAlbum == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every NonNull field holds a found view.
      return new NimMessageInputFuncOption2Binding((LinearLayout) rootView, chatCallIv,
          chatRedEnvelopeIv, funcContainerV, rbAlbum);
    }
    // Only a break reaches here, and id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
