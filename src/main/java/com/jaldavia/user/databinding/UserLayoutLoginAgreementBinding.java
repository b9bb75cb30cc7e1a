/*
 * Holds the user agreement and privacy policy texts of a login agreement row under a LinearLayout
 * root. Both inflate overloads end in bind, which finds the two texts in that order and builds the
 * holder only when both are present, otherwise throwing NullPointerException that names the
 * missing id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_layout_login_agreement, included as agreement_layout in user_fragment_login:
 * the user agreement and privacy policy links.
 */
public final class UserLayoutLoginAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView privacyPolicyText;

  private UserLayoutLoginAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView userAgreementText, @NonNull TextView privacyPolicyText) {
    this.rootView = rootView;
    this.userAgreementText = userAgreementText;
    this.privacyPolicyText = privacyPolicyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the row itself; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_layout_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutLoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the error names the first missing one, e.g.
    // privacy_policy_text when only the agreement text exists.
    missingId: {
      id = R.id.user_agreement_text;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new UserLayoutLoginAgreementBinding((LinearLayout) rootView, userAgreementText, privacyPolicyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
