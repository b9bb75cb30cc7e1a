/*
 * Binds the login layout root to typed references: four login text views, a mode-switch row with
 * its text, icon and hint view, and a nested binding for an included agreement layout. inflate
 * builds the tree and calls bind. bind resolves the nine children in the order the fields are
 * declared and stops at the first miss. The agreement child is found as a plain View and then
 * passed to UserLayoutLoginAgreementBinding.bind, so the field holds that binding rather than the
 * view.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_fragment_login: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLoginButton;

  @NonNull
  public final TextView secondLoginButton;

  @NonNull
  public final TextView regionLoginButton;

  @NonNull
  public final TextView moreLoginButton;

  @NonNull
  public final LinearLayout switchModeLayout;

  /**
   * Holds the nested binding built from the view found under agreement_layout, not that view
   * itself.
   */
  @NonNull
  public final UserLayoutLoginAgreementBinding agreementLayout;

  /**
   * Typed as a plain View, so any view class under mode_hint_view is accepted.
   */
  @NonNull
  public final View modeHintView;

  @NonNull
  public final TextView switchModeText;

  @NonNull
  public final ImageView switchModeIcon;

  private UserFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLoginButton, @NonNull TextView secondLoginButton, @NonNull TextView regionLoginButton, @NonNull TextView moreLoginButton, @NonNull LinearLayout switchModeLayout, @NonNull UserLayoutLoginAgreementBinding agreementLayout, @NonNull View modeHintView, @NonNull TextView switchModeText, @NonNull ImageView switchModeIcon) {
    this.rootView = rootView;
    this.firstLoginButton = firstLoginButton;
    this.secondLoginButton = secondLoginButton;
    this.regionLoginButton = regionLoginButton;
    this.moreLoginButton = moreLoginButton;
    this.switchModeLayout = switchModeLayout;
    this.agreementLayout = agreementLayout;
    this.modeHintView = modeHintView;
    this.switchModeText = switchModeText;
    this.switchModeIcon = switchModeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to addView so that bind
    // sees the inflated root, which inflating with attach true would not return.
    View root = inflater.inflate(R.layout.user_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_login_button;
      TextView firstLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (firstLoginButton == null) {
        break missingId;
      }

      id = R.id.second_login_button;
      TextView secondLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (secondLoginButton == null) {
        break missingId;
      }

      id = R.id.region_login_button;
      TextView regionLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (regionLoginButton == null) {
        break missingId;
      }

      id = R.id.more_login_button;
      TextView moreLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (moreLoginButton == null) {
        break missingId;
      }

      id = R.id.switch_mode_layout;
      LinearLayout switchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchModeLayout == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      // The included layout is looked up as a View and null-checked before its own binding is
      // made, so a missing include is reported as agreement_layout.
      View agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }
      // Runs before the last three lookups. If the nested bind throws, that exception escapes
      // ahead of any miss among mode_hint_view, switch_mode_text or switch_mode_icon.
      UserLayoutLoginAgreementBinding binding_agreementLayout = UserLayoutLoginAgreementBinding.bind(agreementLayout);

      id = R.id.mode_hint_view;
      View modeHintView = ViewBindings.findChildViewById(rootView, id);
      if (modeHintView == null) {
        break missingId;
      }

      id = R.id.switch_mode_text;
      TextView switchModeText = ViewBindings.findChildViewById(rootView, id);
      if (switchModeText == null) {
        break missingId;
      }

      id = R.id.switch_mode_icon;
      ImageView switchModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchModeIcon == null) {
        break missingId;
      }

      return new UserFragmentLoginBinding((LinearLayout) rootView, firstLoginButton, secondLoginButton, regionLoginButton, moreLoginButton, switchModeLayout, binding_agreementLayout, modeHintView, switchModeText, switchModeIcon);
    }
    // id still holds the last id tried. With switch_mode_text absent, the message names
    // switch_mode_text even if switch_mode_icon is also missing, since the icon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
