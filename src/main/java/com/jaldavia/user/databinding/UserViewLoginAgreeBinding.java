/*
 * Binds a login agreement row with a LinearLayout root, a SpannableTextView and a check image.
 * inflate builds the layout and passes the root to bind. bind finds the text and then the image,
 * and throws with the resource name of the first missing id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.widget.SpannableTextView;
import com.jaldavia.user.R;

public final class UserViewLoginAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpannableTextView agreementText;

  @NonNull
  public final ImageView checkImage;

  private UserViewLoginAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull SpannableTextView agreementText, @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.checkImage = checkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewLoginAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent is honoured by the addView below, so
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewLoginAgreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is searched first. If it is missing, id stays R.id.i4 in the error and the image
      // lookup is skipped.
      id = R.id.i4;
      SpannableTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.I7;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the cast runs only after both
      // children were found.
      return new UserViewLoginAgreeBinding((LinearLayout) rootView, agreementText, checkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
