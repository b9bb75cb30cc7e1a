/*
 * Binds the tree inflated from R.layout.A0, rooted at a LinearLayout, to typed fields for its
 * fourteen required children. inflate creates the tree and passes it to bind, which looks up each
 * child by id and stops at the first one missing. The private constructor then stores each view
 * under its own name and again under a set of generic field names. Both names point at the same
 * object, so a change made through either one shows on the same widget.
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

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.user.R;

public final class UserFragmentLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the shared common UI package; like verificationLayout, it gets
   * no generic second name below.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView byNumber;

  @NonNull
  public final TextView byVerificationCode;

  @NonNull
  public final TextView forgetText;

  @NonNull
  public final EditText loginEdit;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView showPasswordImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondIconImage;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final LinearLayout verificationLayout;

  @NonNull
  public final LinearLayout weixinLayouts;

  @NonNull
  public final TextView wxLoginTxt;

  /** The same views under the names the password page uses (the layout's views in id order). */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final EditText editTextThird;

  @NonNull
  public final LinearLayout layout;

  /**
   * Holds weixinLayouts. There is no layoutSecond field, and verificationLayout is reachable only
   * under its own name.
   */
  @NonNull
  public final LinearLayout layoutThird;


  /**
   * Takes only the fourteen views that were found; the generic fields are filled from these same
   * arguments, so bind never looks them up separately.
   */
  private UserFragmentLoginPwdBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull TextView byNumber,
      @NonNull TextView byVerificationCode, @NonNull TextView forgetText,
      @NonNull EditText loginEdit, @NonNull EditText nameText, @NonNull EditText passwordEdit,
      @NonNull ImageView showPasswordImage, @NonNull ImageView iconImage,
      @NonNull ImageView secondIconImage, @NonNull LinearLayout signLayout,
      @NonNull LinearLayout verificationLayout, @NonNull LinearLayout weixinLayouts,
      @NonNull TextView wxLoginTxt) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.byNumber = byNumber;
    this.byVerificationCode = byVerificationCode;
    this.forgetText = forgetText;
    this.loginEdit = loginEdit;
    this.nameText = nameText;
    this.passwordEdit = passwordEdit;
    this.showPasswordImage = showPasswordImage;
    this.iconImage = iconImage;
    this.secondIconImage = secondIconImage;
    this.signLayout = signLayout;
    this.verificationLayout = verificationLayout;
    this.weixinLayouts = weixinLayouts;
    this.wxLoginTxt = wxLoginTxt;
    // Each generic field takes a view already stored above (textView gets byNumber, textViewFourth
    // gets wxLoginTxt). Both are final, so the two names cannot drift apart.
    this.textView = byNumber;
    this.textViewSecond = byVerificationCode;
    this.textViewThird = forgetText;
    this.textViewFourth = wxLoginTxt;
    this.imageView = showPasswordImage;
    this.imageViewSecond = iconImage;
    this.imageViewThird = secondIconImage;
    this.editText = loginEdit;
    this.editTextSecond = nameText;
    this.editTextThird = passwordEdit;
    this.layout = signLayout;
    this.layoutThird = weixinLayouts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and the caller adds getRoot to
   * a container itself.
   */
  @NonNull
  public static UserFragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent for layout params but does not attach; addView below does that
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginPwdBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup breaks out of this labeled block when it fails; only the full sequence reaches
    // the return inside.
    missingId: {
      id = R.id.d1;
      // The generic lookup is assigned straight to CircleImageView, so the layout must use that
      // class for this id, or a ClassCastException is thrown.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView byNumber = ViewBindings.findChildViewById(rootView, id);
      if (byNumber == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView byVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (byVerificationCode == null) {
        break missingId;
      }

      id = R.id.g6;
      TextView forgetText = ViewBindings.findChildViewById(rootView, id);
      if (forgetText == null) {
        break missingId;
      }

      id = R.id.cc;
      EditText loginEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginEdit == null) {
        break missingId;
      }

      id = R.id.dc;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.hc;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.Kc;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      id = R.id.dd;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ed;
      ImageView secondIconImage = ViewBindings.findChildViewById(rootView, id);
      if (secondIconImage == null) {
        break missingId;
      }

      id = R.id.rd;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.sd;
      LinearLayout verificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationLayout == null) {
        break missingId;
      }

      id = R.id.Id;
      LinearLayout weixinLayouts = ViewBindings.findChildViewById(rootView, id);
      if (weixinLayouts == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView wxLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginTxt == null) {
        break missingId;
      }

      // The cast and the constructor run only after all fourteen children are found; a root that
      // is not a LinearLayout throws ClassCastException.
      return new UserFragmentLoginPwdBinding((LinearLayout) rootView, avatarImage, byNumber,
          byVerificationCode, forgetText, loginEdit, nameText, passwordEdit, showPasswordImage,
          iconImage, secondIconImage, signLayout, verificationLayout, weixinLayouts, wxLoginTxt);
    }
    // id holds the lookup that failed, because the block stops before reassigning it; for example,
    // if only nameText is absent, the message names R.id.dc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
