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
 * Holds the child views of layout z0 under a LinearLayout root. Nothing in it is nullable, because
 * bind refuses to build an instance unless every view was found.
 */
public final class UserFragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginBody;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView loginTxt;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final EditText smsCodeNum;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgQq;

  @NonNull
  public final UserProtocolViewContainer viewProtocol;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText phoneNumEditText;

  @NonNull
  public final EditText smsCodeEditText;

  @NonNull
  public final TextView verificationCode;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView extension;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private UserFragmentLoginPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginBody, @NonNull TextView signBtn,
      @NonNull TextView loginTxt, @NonNull TextView tvTips, @NonNull EditText smsCodeNum,
      @NonNull EditText loginAccount, @NonNull ImageView imgWechat, @NonNull ImageView imgQq,
      @NonNull UserProtocolViewContainer viewProtocol, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout linearLayout, @NonNull EditText phoneNumEditText,
      @NonNull EditText smsCodeEditText, @NonNull TextView verificationCode,
      @NonNull TextView tvThree, @NonNull TextView extension) {
    this.rootView = rootView;
    this.loginBody = loginBody;
    this.signBtn = signBtn;
    this.loginTxt = loginTxt;
    this.tvTips = tvTips;
    this.smsCodeNum = smsCodeNum;
    this.loginAccount = loginAccount;
    this.imgWechat = imgWechat;
    this.imgQq = imgQq;
    this.viewProtocol = viewProtocol;
    this.llAccount = llAccount;
    this.linearLayout = linearLayout;
    this.phoneNumEditText = phoneNumEditText;
    this.smsCodeEditText = smsCodeEditText;
    this.verificationCode = verificationCode;
    this.tvThree = tvThree;
    this.extension = extension;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating. Parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Views are searched in field order, and the block is left at the first one missing. Id then
    // holds that view's ID for the error message.
    missingId: {
      id = R.id.x0;
      LinearLayout loginBody = ViewBindings.findChildViewById(rootView, id);
      if (loginBody == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.c6;
      TextView loginTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginTxt == null) {
        break missingId;
      }

      id = R.id.d6;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.ec;
      EditText smsCodeNum = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeNum == null) {
        break missingId;
      }

      id = R.id.fc;
      EditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.Wc;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.Xc;
      ImageView imgQq = ViewBindings.findChildViewById(rootView, id);
      if (imgQq == null) {
        break missingId;
      }

      // IDs ld and Hd are also looked up by other bindings in this package. The search covers only
      // this rootView's descendants, so the same ID in another layout does not interfere.
      id = R.id.ld;
      UserProtocolViewContainer viewProtocol = ViewBindings.findChildViewById(rootView, id);
      if (viewProtocol == null) {
        break missingId;
      }

      id = R.id.Ed;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.Hd;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ae;
      EditText phoneNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEditText == null) {
        break missingId;
      }

      id = R.id.be;
      EditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.ge;
      TextView verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.he;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.je;
      TextView extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new UserFragmentLoginPhoneBinding((LinearLayout) rootView, loginBody, signBtn,
          loginTxt, tvTips, smsCodeNum, loginAccount, imgWechat, imgQq, viewProtocol, llAccount,
          linearLayout, phoneNumEditText, smsCodeEditText, verificationCode, tvThree, extension);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name, not as a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
