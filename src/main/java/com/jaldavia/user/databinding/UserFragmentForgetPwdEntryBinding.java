/*
 * Binds the forgot-password entry fragment layout, a LinearLayout root with two LinearLayout rows,
 * one for phone and one for email. Both inflate overloads route to bind, which finds the two rows
 * by id. It throws a NullPointerException naming the first one absent, and otherwise stores them
 * with the root.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserFragmentForgetPwdEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Bound from R.id.forgetPwdEmailLayout rather than an id named emailLayout, so searches for the
   * layout id should use that name.
   */
  @NonNull
  public final LinearLayout emailLayout;

  private UserFragmentForgetPwdEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout emailLayout) {
    this.rootView = rootView;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentForgetPwdEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentForgetPwdEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the inflater from attaching the root. A true
    // attachToParent then adds it here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_forget_pwd_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentForgetPwdEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.forgetPwdEmailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException after both
      // lookups succeed.
      return new UserFragmentForgetPwdEntryBinding((LinearLayout) rootView, phoneLayout,
          emailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
