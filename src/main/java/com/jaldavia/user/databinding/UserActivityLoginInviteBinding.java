/*
 * Binds a LinearLayout-rooted layout holding a toolbar, an EditText and a TextView. inflate loads
 * R.layout.B and passes the root to bind. bind looks up the three ids in order, toolbar, input and
 * text, and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public final class UserActivityLoginInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  /**
   * Called only from bind once every view has been found.
   */
  private UserActivityLoginInviteBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolBar toolBar, @NonNull EditText editText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLoginInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLoginInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's root, not the parent; attachment is
    // done next.
    View root = inflater.inflate(R.layout.B, parent, false);
    // A true attachToParent with a null parent would fail here, so callers must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLoginInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Y6;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // If the toolbar is present but the input is missing, the message names this id.
      id = R.id.p7;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Ra;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new UserActivityLoginInviteBinding((LinearLayout) rootView, toolBar, editText,
          textView);
    }
    // id identifies the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
