/*
 * Turns the picture message item layout into one holder of typed view references. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * a frame container, a thumbnail image view and a tip text view beneath that root and stores them
 * with the root in final fields. Callers either inflate a new tree or hand an already inflated
 * root straight to bind, and both paths end in the same lookups.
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
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;

public final class NimMessageItemPictureBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so a layout whose root is any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout messageFlLayout;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  @NonNull
  public final TextView tipText;

  private NimMessageItemPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messageFlLayout, @NonNull MsgThumbImageView messageItemThumbThumbnail,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.messageFlLayout = messageFlLayout;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, while parent still supplies
    // layout params; attaching happens below only when asked. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_message_item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found. For example, if message_fl_layout is found but message_item_thumb_thumbnail
    // is not, the block exits at the second check, tip_text is never looked up, and the
    // thumbnail's resource name goes into the exception.
    missingId: {
      id = R.id.message_fl_layout;
      FrameLayout messageFlLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageFlLayout == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new NimMessageItemPictureBinding((FrameLayout) rootView, messageFlLayout,
          messageItemThumbThumbnail, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
