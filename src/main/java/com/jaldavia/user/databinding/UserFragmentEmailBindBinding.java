/*
 * Binds the email-bind fragment layout: a LinearLayout root with email, code, password and confirm
 * inputs and their row layouts, clear and toggle icons, title, hint, send-code, counter, error and
 * submit texts, and a UserProtocolViewContainer. The inflate overloads create the tree and hand it
 * to bind, which resolves seventeen children in a fixed order and throws on the first missing one.
 * The private constructor stores them and also looks up four password-related views by id on the
 * root. Callers reach every view through the public final fields and the root through getRoot.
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
import com.jaldavia.user.widget.UserProtocolViewContainer;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class UserFragmentEmailBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final ImageView clearEmailIcon;

  @NonNull
  public final ImageView togglePasswordIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final UserProtocolViewContainer protocolView;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout confirmLayout;

  /**
   * Unlike the fields above, the constructor fills this and the next three by calling findViewById
   * on the root; bind does not pass them in. So bind never checks R.id.et_new_pwd,
   * R.id.et_confirm_new_pwd, R.id.tv_pwd_error or R.id.tv_pwd_error_repeat.
   */
  @NonNull
  public final android.widget.EditText etNewPwd;

  @NonNull
  public final android.widget.EditText etConfirmNewPwd;

  @NonNull
  public final android.widget.TextView tvPwdError;

  @NonNull
  public final android.widget.TextView tvPwdErrorRepeat;

  /**
   * Takes the seventeen views bind has already checked, in the same order bind finds them. When a
   * view is added, this argument list and bind's return call must be changed together.
   */
  private UserFragmentEmailBindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText emailInput, @NonNull EditText codeInput, @NonNull EditText passwordInput,
      @NonNull EditText confirmInput, @NonNull ImageView clearEmailIcon,
      @NonNull ImageView togglePasswordIcon, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull TextView sendCodeText, @NonNull TextView counterText,
      @NonNull TextView errorText, @NonNull TextView submitText,
      @NonNull UserProtocolViewContainer protocolView, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout,
      @NonNull LinearLayout confirmLayout) {
    this.rootView = rootView;
    this.etNewPwd = rootView.findViewById(R.id.et_new_pwd);
    this.etConfirmNewPwd = rootView.findViewById(R.id.et_confirm_new_pwd);
    this.tvPwdError = rootView.findViewById(R.id.tv_pwd_error);
    this.tvPwdErrorRepeat = rootView.findViewById(R.id.tv_pwd_error_repeat);
    this.emailInput = emailInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.clearEmailIcon = clearEmailIcon;
    this.togglePasswordIcon = togglePasswordIcon;
    this.titleText = titleText;
    this.hintText = hintText;
    this.sendCodeText = sendCodeText;
    this.counterText = counterText;
    this.errorText = errorText;
    this.submitText = submitText;
    this.protocolView = protocolView;
    this.emailLayout = emailLayout;
    this.codeLayout = codeLayout;
    this.passwordLayout = passwordLayout;
    this.confirmLayout = confirmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so the inflater uses the parent only for layout params.
    // Attaching, when asked for, is done next by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_fragment_email_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentEmailBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom. The first one that returns null breaks out with id still set to
      // its id, so when several views are missing only the earliest in this sequence is reported.
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.clearEmailIcon;
      ImageView clearEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearEmailIcon == null) {
        break missingId;
      }

      id = R.id.togglePasswordIcon;
      ImageView togglePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordIcon == null) {
        break missingId;
      }

      // The field titleText is bound to R.id.emailBindTitle, not to an id of the same name, so the
      // layout must keep that id.
      id = R.id.emailBindTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.sendCodeText;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // findChildViewById is generic and casts the result to the declared type at this assignment.
      // A different widget under this id throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.protocolView;
      UserProtocolViewContainer protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayout.
      return new UserFragmentEmailBindBinding((LinearLayout) rootView, emailInput, codeInput,
          passwordInput, confirmInput, clearEmailIcon, togglePasswordIcon, titleText, hintText,
          sendCodeText, counterText, errorText, submitText, protocolView, emailLayout, codeLayout,
          passwordLayout, confirmLayout);
    }
    // getResourceName gives the failing id in package:type/entry form. For example, a missing
    // confirmLayout puts a name ending in id/confirmLayout into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
