/*
 * Wraps one inflated registration-screen layout whose root is a RelativeLayout and exposes its
 * child views as final fields. The two entry points are inflate and bind. Inflate builds the view
 * tree and then calls bind. Bind looks up each required child by ID, throws if one is absent, and
 * otherwise hands every found view to the private constructor. The constructor also resolves seven
 * more views itself with findViewById on the root. Bind does not check those seven.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jaldavia.user.widget.UserProtocolViewContainer;

public final class UserFragmentRegisterBinding implements ViewBinding {
  /**
   * The inflated root view, returned by getRoot. Bind passes the same object again as
   * contentLayout, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Not looked up by ID. Bind fills it with the root view cast to RelativeLayout, so it is the
   * same instance as rootLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final TextView statusText;

  /**
   * Declared with the module's own container type, so the view under this ID must be that class or
   * a subclass. Otherwise the checked cast after findChildViewById fails with a
   * ClassCastException.
   */
  @NonNull
  public final UserProtocolViewContainer protocolContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * The fields from here down are not checked by bind. The constructor resolves them by searching
   * the root's subtree, so an absent ID here never triggers the missing-view exception.
   */
  @NonNull
  public final android.widget.EditText userEtLoginConfigPassword;

  @NonNull
  public final android.widget.EditText userEtLoginPassword;

  @NonNull
  public final android.widget.ImageView userIvLoginHidden;

  @NonNull
  public final android.widget.ImageView userIvLoginConfigHidden;

  @NonNull
  public final android.widget.TextView userLoginQuick;

  @NonNull
  public final android.widget.ImageView vLeftArr;

  @NonNull
  public final android.widget.ImageView vRightArr;

  /**
   * Private, so the only path to an instance is bind, which calls this only after all seventeen
   * required lookups succeed.
   */
  private UserFragmentRegisterBinding(@NonNull RelativeLayout rootLayout, @NonNull View divider,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout thirdLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView textView, @NonNull Switch switchToggle, @NonNull TextView statusText,
      @NonNull UserProtocolViewContainer protocolContainer, @NonNull RecyclerView recyclerView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout) {
    this.rootLayout = rootLayout;
    // findViewById walks the whole tree under the root and returns the first match. These lookups
    // run before the plain assignments, but nothing below depends on that order.
    this.userEtLoginConfigPassword = rootLayout.findViewById(R.id.user_et_login_config_password);
    this.userEtLoginPassword = rootLayout.findViewById(R.id.user_et_login_password);
    this.userIvLoginHidden = rootLayout.findViewById(R.id.user_iv_login_hidden);
    this.userIvLoginConfigHidden = rootLayout.findViewById(R.id.user_iv_login_config_hidden);
    this.userLoginQuick = rootLayout.findViewById(R.id.user_login_quick);
    this.vLeftArr = rootLayout.findViewById(R.id.v_left_arr);
    this.vRightArr = rootLayout.findViewById(R.id.v_right_arr);
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdLayout = thirdLayout;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.switchToggle = switchToggle;
    this.statusText = statusText;
    this.protocolContainer = protocolContainer;
    this.recyclerView = recyclerView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still supplies the
    // layout params, and the returned view is the layout's own root rather than the parent.
    // Inflating with attach set to true would return the parent and make bind search the wrong
    // tree.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      // Attaches by hand only after inflation, so the root passed to bind is always the inflated
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block. Control then skips the return and
    // reaches the exception code with id still holding the ID that was just tried.
    missingId: {
      // The ID is stored before each lookup so that a break reports the right view. For example,
      // if the recycler view is found but the next text view is not, id already holds the text
      // view's ID when the break fires.
      id = R.id.p3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only after the first lookup succeeds. If the root is not a RelativeLayout,
      // a ClassCastException is raised here instead of the missing-view exception.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.J4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Db;
      UserProtocolViewContainer protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.f7;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.g7;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.ec;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.fc;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.Wc;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Xc;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.P8;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Ed;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.Hd;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.Pd;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.A9;
      Switch switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.vb;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mg;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.Ag;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root is cast again for the
      // private root field.
      return new UserFragmentRegisterBinding((RelativeLayout) rootView, divider, firstIcon,
          secondIcon, thirdLayout, contentLayout, textView, switchToggle, statusText,
          protocolContainer, recyclerView, firstButton, secondButton, firstEditText, secondEditText,
          firstImage, secondImage, firstLayout, secondLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding. Callers get an unchecked exception rather
    // than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
