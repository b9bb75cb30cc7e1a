/*
 * Binds the list_item_face_emoji_foot layout, holding only its LinearLayout root since no child
 * views are referenced. inflate creates the view, optionally adds it to the parent, and passes it
 * to bind.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.app.R;

public final class ListItemFaceEmojiFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ListItemFaceEmojiFootBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFaceEmojiFootBinding bind(@NonNull View rootView) {
    // Explicit null check, because there are no child lookups that would fail first; a root that
    // is not a LinearLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemFaceEmojiFootBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ListItemFaceEmojiFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_face_emoji_foot, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
