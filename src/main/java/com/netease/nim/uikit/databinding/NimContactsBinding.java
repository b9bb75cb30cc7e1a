/*
 * Binds the nim_contacts layout: a RelativeLayout with a contact ListView, a LetterIndexView, a
 * hit-letter image and text, and a loading frame that has its own binding type. inflate builds the
 * tree and calls bind. bind checks five ids in a fixed order and wraps the loading frame in its
 * own binding. The first absent id stops the search and is named in the exception, so only one
 * missing view is reported even when several are absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

public final class NimContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contactListView;

  /**
   * Exposes the loading frame through its own binding type rather than as a raw View.
   */
  @NonNull
  public final NimContactLoadingFrameBinding contactLoadingFrame;

  @NonNull
  public final ImageView imgHitLetter;

  @NonNull
  public final LetterIndexView livIndex;

  @NonNull
  public final TextView tvHitLetter;

  private NimContactsBinding(@NonNull RelativeLayout rootView, @NonNull ListView contactListView,
      @NonNull NimContactLoadingFrameBinding contactLoadingFrame,
      @NonNull ImageView imgHitLetter, @NonNull LetterIndexView livIndex,
      @NonNull TextView tvHitLetter) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.contactLoadingFrame = contactLoadingFrame;
    this.imgHitLetter = imgHitLetter;
    this.livIndex = livIndex;
    this.tvHitLetter = tvHitLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the nim_contacts root view rather than parent. bind needs
    // that view for its cast.
    View root = inflater.inflate(R.layout.nim_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimContactsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contact_list_view;
      ListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      // Found first as a plain View, so a missing frame is reported by this id before any view
      // inside it is examined.
      id = R.id.contact_loading_frame;
      View contactLoadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (contactLoadingFrame == null) {
        break missingId;
      }
      // Wrapped right away, before the remaining lookups. If a later id is missing, this binding
      // is dropped, because the constructor is never reached.
      NimContactLoadingFrameBinding binding_contactLoadingFrame = NimContactLoadingFrameBinding.bind(contactLoadingFrame);

      id = R.id.img_hit_letter;
      ImageView imgHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (imgHitLetter == null) {
        break missingId;
      }

      id = R.id.liv_index;
      LetterIndexView livIndex = ViewBindings.findChildViewById(rootView, id);
      if (livIndex == null) {
        break missingId;
      }

      id = R.id.tv_hit_letter;
      TextView tvHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvHitLetter == null) {
        break missingId;
      }

      return new NimContactsBinding((RelativeLayout) rootView, contactListView,
          binding_contactLoadingFrame, imgHitLetter, livIndex, tvHitLetter);
    }
    // Example: if only liv_index is absent, the first three lookups succeed and id is
    // R.id.liv_index at the break. Its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
