/*
 * Binds the password-reset layout root to typed references for three EditText fields and two
 * TextViews. Callers either inflate, which always routes through bind, or call bind on an existing
 * root. bind finds the five children in a fixed order and throws on the first one absent, so every
 * returned instance has all five set.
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
import com.jaldavia.user.R;

/**
 * Binds layout user_fragment_login_forget: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentLoginForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The lookup in bind assigns this view to EditText, so the view under tv_send_code must be an
   * EditText or a subclass, or the cast fails.
   */
  @NonNull
  public final EditText tvSendCode;

  private UserFragmentLoginForgetBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView tvCountryCode, @NonNull TextView btnSubmit, @NonNull EditText tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvCountryCode = tvCountryCode;
    this.btnSubmit = btnSubmit;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. addView below attaches the root when asked, so bind
    // receives the root view whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.user_fragment_login_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginForgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      EditText tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. A root of another class throws
      // ClassCastException, but only after all five lookups have succeeded.
      return new UserFragmentLoginForgetBinding((LinearLayout) rootView, etCode, etPhone, tvCountryCode, btnSubmit, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
