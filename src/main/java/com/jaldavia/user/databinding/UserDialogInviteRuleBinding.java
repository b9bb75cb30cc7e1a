/*
 * Binds the invite-rule dialog layout, a LinearLayout root holding one ImageView, and exposes
 * both. Both inflate overloads end in bind, which finds the image and either builds the binding or
 * throws a NullPointerException naming the missing view.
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

import com.jaldavia.user.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserDialogInviteRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ruleImage;

  private UserDialogInviteRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ruleImage) {
    this.rootView = rootView;
    this.ruleImage = ruleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogInviteRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInviteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be made for it. Attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_invite_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogInviteRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ruleImage;
      ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new UserDialogInviteRuleBinding((LinearLayout) rootView, ruleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
