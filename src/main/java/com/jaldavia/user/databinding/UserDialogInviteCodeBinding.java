/*
 * Binds a layout whose root is a LinearLayout holding a TextView, an EditText and an ImageView.
 * bind checks these three in order and fails with the name of the first absent id. inflate builds
 * the layout and hands it to bind, optionally adding it to a parent first.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserDialogInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView closeButton;

  private UserDialogInviteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull EditText inputField,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputField = inputField;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only after all three children are found; a root of another
   * class throws ClassCastException, and a child of the wrong class fails at its assignment.
   */
  @NonNull
  public static UserDialogInviteCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // If the EditText's id is absent, id holds R.id.o7 at the break, and the thrown message
      // names that resource instead of the TextView's id.
      id = R.id.c7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o7;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.f8;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new UserDialogInviteCodeBinding((LinearLayout) rootView, titleText, inputField,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserDialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, not parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
