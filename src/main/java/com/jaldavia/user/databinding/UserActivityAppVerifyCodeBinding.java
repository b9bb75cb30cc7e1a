/*
 * Binds the views of a layout whose root is a LinearLayout and which holds a
 * VerificationCodeEditText, a BaseToolBar, a WebView and several text views. The inflate overloads
 * build the view tree and pass it to bind. bind looks up ten required children by id in a fixed
 * order and stops at the first one it cannot find. Only when all ten are found does it call the
 * constructor, which stores them and fetches five more views directly from the root.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;
import com.jkb.vcedittext.VerificationCodeEditText;

public final class UserActivityAppVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerificationCodeEditText etVerificationCode;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSendAnew;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final FrameLayout vFlLodingView;

  @NonNull
  public final LinearLayout vLyContent;

  @NonNull
  public final WebView vWvRequest;

  /**
   * The five fields from here down are filled in the constructor by findViewById on the root, not
   * by bind, and are not among the views bind requires.
   */
  @NonNull
  public final android.widget.TextView hintText;

  @NonNull
  public final android.widget.TextView tvGetCode;

  @NonNull
  public final android.widget.TextView tvHelp;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.EditText codeInput;

  private UserActivityAppVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeEditText etVerificationCode, @NonNull ImageView ivIcon,
      @NonNull BaseToolBar toolBar, @NonNull TextView tvHint, @NonNull TextView tvResend,
      @NonNull TextView tvSendAnew, @NonNull TextView tvTimer,
      @NonNull FrameLayout vFlLodingView, @NonNull LinearLayout vLyContent,
      @NonNull WebView vWvRequest) {
    this.rootView = rootView;
    // These lookups do not depend on the views passed in, and they search the whole tree under the
    // root.
    this.hintText = rootView.findViewById(R.id.hint_text);
    this.tvGetCode = rootView.findViewById(R.id.tv_get_code);
    this.tvHelp = rootView.findViewById(R.id.tv_help);
    this.tvNext = rootView.findViewById(R.id.tv_next);
    this.codeInput = rootView.findViewById(R.id.code_input);
    this.etVerificationCode = etVerificationCode;
    this.ivIcon = ivIcon;
    this.toolBar = toolBar;
    this.tvHint = tvHint;
    this.tvResend = tvResend;
    this.tvSendAnew = tvSendAnew;
    this.tvTimer = tvTimer;
    this.vFlLodingView = vFlLodingView;
    this.vLyContent = vLyContent;
    this.vWvRequest = vWvRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no parent-derived layout params and
   * is left unattached.
   */
  @NonNull
  public static UserActivityAppVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAppVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than parent, and bind must receive that
    // root; parent, if given, still supplies the layout params, and attachToParent true requires a
    // non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAppVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed check breaks out with id holding the view just sought; e.g. if the first three
    // are found and the fourth is not, id is the fourth lookup's id and the thrown message carries
    // its resource name.
    missingId: {
      id = R.id.e0;
      VerificationCodeEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.r2;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.q4;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView tvSendAnew = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAnew == null) {
        break missingId;
      }

      id = R.id.U5;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.B7;
      FrameLayout vFlLodingView = ViewBindings.findChildViewById(rootView, id);
      if (vFlLodingView == null) {
        break missingId;
      }

      id = R.id.L8;
      LinearLayout vLyContent = ViewBindings.findChildViewById(rootView, id);
      if (vLyContent == null) {
        break missingId;
      }

      id = R.id.Cb;
      WebView vWvRequest = ViewBindings.findChildViewById(rootView, id);
      if (vWvRequest == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new UserActivityAppVerifyCodeBinding((LinearLayout) rootView, etVerificationCode,
          ivIcon, toolBar, tvHint, tvResend, tvSendAnew, tvTimer, vFlLodingView, vLyContent,
          vWvRequest);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
