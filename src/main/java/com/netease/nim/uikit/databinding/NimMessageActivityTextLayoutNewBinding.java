/*
 * Binds the nim_message_activity_text_layout_new layout to typed fields: a LinearLayout root, two
 * FrameLayout containers and a FuncLayout. Both inflate overloads build the view tree and pass it
 * to bind, which can also be called directly on a tree inflated elsewhere. bind looks up the three
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Once built, the object only hands out these references and keeps no other state.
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

import sj.keyboard.widget.FuncLayout;

public final class NimMessageActivityTextLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout funcOptionContainer;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final FuncLayout lyKvml;

  /**
   * Private, so bind is the only way an instance is made, which is what keeps every NonNull field
   * filled with a found view.
   */
  private NimMessageActivityTextLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout funcOptionContainer, @NonNull FrameLayout inputContainer,
      @NonNull FuncLayout lyKvml) {
    this.rootView = rootView;
    this.funcOptionContainer = funcOptionContainer;
    this.inputContainer = inputContainer;
    this.lyKvml = lyKvml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageActivityTextLayoutNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageActivityTextLayoutNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view; attaching happens just below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.nim_message_activity_text_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageActivityTextLayoutNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the first ID not found. For example,
    // if funcOptionContainer is found but inputContainer is not, the message names inputContainer
    // and ly_kvml is never searched.
    int id;
    missingId: {
      id = R.id.funcOptionContainer;
      FrameLayout funcOptionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (funcOptionContainer == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      FrameLayout inputContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout lyKvml = (FuncLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyKvml == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view message.
      return new NimMessageActivityTextLayoutNewBinding((LinearLayout) rootView, funcOptionContainer,
          inputContainer, lyKvml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
