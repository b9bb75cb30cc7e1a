/*
 * Binds the user_fragment_new_login layout, whose root is a RelativeLayout, to typed fields.
 * inflate creates the tree detached, attaches it by hand when asked, and delegates to bind. bind
 * walks twenty-seven required ids in a fixed order and throws at the first one that is absent.
 * When all are present, the private constructor stores them and also resolves eight more fields,
 * rlHW through vPwd, with findViewById on the root; bind never checks those ids. Every reference
 * is final, so one binding serves exactly one inflated tree.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;
import com.jaldavia.user.widget.UserProtocolViewContainer;

public final class UserFragmentNewLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately and returned by getRoot with the RelativeLayout type
   * that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Matches the id linearLayout1, and is the first id bind checks, so it is the one reported
   * whenever it is absent, whatever else is also missing.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * The thirteen relativeLayout fields map one to one onto the ids relativeLayout1 to
   * relativeLayout13. bind checks them in ascending order, so when several are missing the lowest
   * number is the one reported.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final RelativeLayout relativeLayout13;

  /**
   * textView1 through textView5 come from the ids loginTextView1 to loginTextView5; the login
   * prefix appears only on the id, not on the field.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as UserProtocolViewContainer. The generic lookup result is assigned to that type in
   * bind, so a view with this id but of another class fails there with ClassCastException.
   */
  @NonNull
  public final UserProtocolViewContainer protocolContainer;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * An android.widget.Switch, looked up from the id switchButton near the end of the chain, so it
   * is checked only after both buttons and linearLayout2 are found.
   */
  @NonNull
  public final Switch switchButton;

  /**
   * view1 through view3 come from the ids loginView1 to loginView3 and are typed only as View.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The eight fields from here to vPwd are not constructor arguments. Each holds whatever
   * findViewById on the root returns, and that is null for an id that is not in the tree.
   */
  @NonNull
  public final android.widget.RelativeLayout rlHW;

  @NonNull
  public final android.widget.RelativeLayout rlVk;

  /**
   * Declared as plain View, like the other fields with a v or rv prefix below, so code that needs
   * a specific widget class has to cast.
   */
  @NonNull
  public final android.view.View rvGoogle;

  @NonNull
  public final android.view.View rvTiktok;

  @NonNull
  public final android.view.View rvX;

  @NonNull
  public final android.view.View vSnapchat;

  @NonNull
  public final android.view.View rvQuick;

  @NonNull
  public final android.view.View vPwd;

  /**
   * Parameters must stay in this order. Thirteen consecutive RelativeLayouts, five TextViews and
   * three Views share types, so a misplaced argument still compiles but binds the wrong widget.
   */
  private UserFragmentNewLoginBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5,
      @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7,
      @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9,
      @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11,
      @NonNull RelativeLayout relativeLayout12, @NonNull RelativeLayout relativeLayout13,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull UserProtocolViewContainer protocolContainer, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout linearLayout2, @NonNull Switch switchButton,
      @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootLayout = rootLayout;
    // Each lookup searches the whole tree under the root and takes the first view whose id
    // matches, so a duplicate id deeper in the layout would never be returned.
    this.rlHW = rootLayout.findViewById(R.id.rl_hw);
    this.rlVk = rootLayout.findViewById(R.id.rl_vk);
    this.rvGoogle = rootLayout.findViewById(R.id.rv_google);
    this.rvTiktok = rootLayout.findViewById(R.id.rv_tiktok);
    this.rvX = rootLayout.findViewById(R.id.rv_x);
    this.vSnapchat = rootLayout.findViewById(R.id.v_snapchat);
    this.rvQuick = rootLayout.findViewById(R.id.rv_quick);
    this.vPwd = rootLayout.findViewById(R.id.v_pwd);
    this.linearLayout1 = linearLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout12 = relativeLayout12;
    this.relativeLayout13 = relativeLayout13;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.protocolContainer = protocolContainer;
    this.button1 = button1;
    this.button2 = button2;
    this.linearLayout2 = linearLayout2;
    this.switchButton = switchButton;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * No one-argument overload exists here, so callers always pass a parent (possibly null) and the
   * attach flag explicitly.
   */
  @NonNull
  public static UserFragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still lets the
    // root's layout attributes become layout params.
    View root = inflater.inflate(R.layout.user_fragment_new_login, parent, false);
    // A true flag with a null parent fails, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentNewLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Only the first gap is reported. For example, if linearLayout1 and relativeLayout5 are both
    // missing, the break happens at linearLayout1, id keeps that value, and relativeLayout5 is
    // never examined.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.relativeLayout8;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = R.id.relativeLayout12;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      RelativeLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      // From here the id prefix changes to login while the field names stay generic, so a renamed
      // id in the layout must be matched here and nowhere else.
      id = R.id.loginTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.loginTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.loginTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.loginTextView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.loginTextView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The custom container is checked between the text views and the buttons; moving it would
      // change which id gets reported when several are missing, but not the result when all are
      // present.
      id = R.id.protocolContainer;
      UserProtocolViewContainer protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.switchButton;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.loginView1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.loginView2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.loginView3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a RelativeLayout. The argument list mirrors the
      // constructor's parameter order exactly.
      return new UserFragmentNewLoginBinding((RelativeLayout) rootView, linearLayout1,
          relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5,
          relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, relativeLayout10,
          relativeLayout11, relativeLayout12, relativeLayout13, textView1, textView2, textView3,
          textView4, textView5, protocolContainer, button1, button2, linearLayout2, switchButton,
          view1, view2, view3);
    }
    // The reported name uses the package:type/entry form, for example ending in
    // ":id/relativeLayout7" when that is the first id missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
