/*
 * Binds the nim_message_fragment_part_screen layout, whose ImKeyBoard root holds a MsgBkImageView
 * background, a FrameLayout list container and the message RecyclerView. These use the same IDs as
 * in NimMessageFragmentBinding, but this layout has no hint or permission views. inflate passes
 * the new tree to bind. bind casts the root, looks up the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.ImKeyBoard;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.helper.MsgBkImageView;

public final class NimMessageFragmentPartScreenBinding implements ViewBinding {
  @NonNull
  private final ImKeyBoard rootView;

  /**
   * Refers to the same view as rootView, so code using imKeyBoard and code using getRoot() see one
   * object.
   */
  @NonNull
  public final ImKeyBoard imKeyBoard;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  private NimMessageFragmentPartScreenBinding(@NonNull ImKeyBoard rootView,
      @NonNull ImKeyBoard imKeyBoard, @NonNull MsgBkImageView messageActivityBackground,
      @NonNull FrameLayout messageActivityListViewContainer,
      @NonNull RecyclerView messageListView) {
    this.rootView = rootView;
    this.imKeyBoard = imKeyBoard;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public ImKeyBoard getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageFragmentPartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageFragmentPartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it picks up the parent's layout params. When attachToParent
    // is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.nim_message_fragment_part_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageFragmentPartScreenBinding bind(@NonNull View rootView) {
    // id has no value until the first lookup. Java's definite-assignment rule is still met because
    // each break comes after an assignment, so the exception path has a real ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an ImKeyBoard throws
      // ClassCastException before any view is searched.
      ImKeyBoard imKeyBoard = (ImKeyBoard) rootView;

      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground =
          (MsgBkImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, so every NonNull field receives a real view.
      return new NimMessageFragmentPartScreenBinding((ImKeyBoard) rootView, imKeyBoard,
          messageActivityBackground, messageActivityListViewContainer, messageListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
