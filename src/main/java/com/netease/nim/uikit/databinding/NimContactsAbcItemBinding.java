/*
 * Binds the nim_contacts_abc_item layout, a RelativeLayout holding one nickname TextView. inflate
 * creates the tree and hands it to bind. bind looks up the text view and either builds the binding
 * or fails with the name of the missing id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactsAbcItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNickname;

  private NimContactsAbcItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimContactsAbcItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the layout's root are not applied, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimContactsAbcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_contacts_abc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimContactsAbcItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type raises a
      // ClassCastException here.
      return new NimContactsAbcItemBinding((RelativeLayout) rootView, tvNickname);
    }
    // id still holds the last id tried. getResourceName turns it into its full package:id/name
    // form for the message, for example the name ending in tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
