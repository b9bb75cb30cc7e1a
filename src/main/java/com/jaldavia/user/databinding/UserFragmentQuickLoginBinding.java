/*
 * Binds the quick-login layout: a ConstraintLayout root with a title, a RecyclerView option list,
 * a UserProtocolViewContainer, and several icons and texts. bind resolves nine required children
 * in order and throws with the resource name of the first one that is absent. The constructor then
 * finds five more views itself with findViewById on the root, and bind does not check those five.
 * Only the three-argument inflate is offered here.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jaldavia.user.widget.UserProtocolViewContainer;

public final class UserFragmentQuickLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final UserProtocolViewContainer protocolContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final android.widget.ImageView logoImage;

  /**
   * Declared as a plain View, so callers need a cast for widget-specific calls.
   */
  @NonNull
  public final android.view.View userLoginQuickSubmit;

  @NonNull
  public final android.view.View userVSwitch;

  @NonNull
  public final android.widget.ImageView vLeftArr;

  @NonNull
  public final android.widget.ImageView vRightArr;

  private UserFragmentQuickLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView optionList, @NonNull UserProtocolViewContainer protocolContainer,
      @NonNull ImageView backIcon, @NonNull TextView loginText, @NonNull TextView otherLoginText,
      @NonNull View divider, @NonNull ImageView wechatIcon, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    // These five are found with View.findViewById on the root, which, unlike findChildViewById,
    // can also match the root itself, and they take no part in bind's missing-view check.
    this.logoImage = rootView.findViewById(R.id.logo_image);
    this.userLoginQuickSubmit = rootView.findViewById(R.id.user_login_quick_submit);
    this.userVSwitch = rootView.findViewById(R.id.user_v_switch);
    this.vLeftArr = rootView.findViewById(R.id.v_left_arr);
    this.vRightArr = rootView.findViewById(R.id.v_right_arr);
    this.titleText = titleText;
    this.optionList = optionList;
    this.protocolContainer = protocolContainer;
    this.backIcon = backIcon;
    this.loginText = loginText;
    this.otherLoginText = otherLoginText;
    this.divider = divider;
    this.wechatIcon = wechatIcon;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, while
    // attachToParent alone decides whether addView runs; when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_fragment_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentQuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by returning a binding or by a break with id set to the view just
    // looked up, so the message after it always names the failing id.
    missingId: {
      id = R.id.quick_login_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.protocol_container;
      // findChildViewById infers its return type from the variable, so the type is not checked at
      // compile time; a view of another class carrying this id throws ClassCastException at this
      // assignment.
      UserProtocolViewContainer protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.other_login_text;
      TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginText == null) {
        break missingId;
      }

      // Bound as a plain View, so any view class with this id passes.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.wechat_icon;
      ImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new UserFragmentQuickLoginBinding((ConstraintLayout) rootView, titleText, optionList,
          protocolContainer, backIcon, loginText, otherLoginText, divider, wechatIcon, closeIcon);
    }
    // For example, with every view present but close_icon, all eight earlier lookups succeed and
    // the message ends with id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
