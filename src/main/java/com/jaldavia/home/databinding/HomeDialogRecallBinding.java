/*
 * Wraps the home_dialog_recall layout, a ConstraintLayout root with a content text view and a
 * divider. Both inflate overloads end in bind. bind finds the two children, throws
 * NullPointerException naming the first one absent, and otherwise builds the binding.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeDialogRecallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final View dividerView;

  private HomeDialogRecallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so bind gets the layout root rather than the parent. Attaching, when
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecallBinding bind(@NonNull View rootView) {
    int id;
    // If contentTextView is missing, the break skips the dividerView lookup and the message names
    // contentTextView.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new HomeDialogRecallBinding((ConstraintLayout) rootView, contentTextView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
