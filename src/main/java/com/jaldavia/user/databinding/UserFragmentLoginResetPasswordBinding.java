/*
 * Binds the tree inflated from R.layout.B0, rooted at a ConstraintLayout, to seven typed child
 * fields. inflate hands the new tree to bind, which resolves each child by id and builds the
 * binding through the private constructor only when none is missing.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentLoginResetPasswordBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; bind casts the view it receives to this type only
   * after every lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText pwdNum;

  @NonNull
  public final EditText pwdSecond;

  @NonNull
  public final ImageView pwdEye;

  @NonNull
  public final ImageView pwdSeyes;

  @NonNull
  public final ImageView pwdTEye;

  @NonNull
  public final LinearLayout pwdTwoLayout;

  /**
   * Called only from bind, with every argument already checked to be non-null.
   */
  private UserFragmentLoginResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText pwdNum, @NonNull EditText pwdSecond,
      @NonNull ImageView pwdEye, @NonNull ImageView pwdSeyes, @NonNull ImageView pwdTEye,
      @NonNull LinearLayout pwdTwoLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.pwdNum = pwdNum;
    this.pwdSecond = pwdSecond;
    this.pwdEye = pwdEye;
    this.pwdSeyes = pwdSeyes;
    this.pwdTEye = pwdTEye;
    this.pwdTwoLayout = pwdTwoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLoginResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of the labeled block to the throw; success returns from inside
    // the block.
    missingId: {
      id = R.id.Fd;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.Xd;
      EditText pwdNum = ViewBindings.findChildViewById(rootView, id);
      if (pwdNum == null) {
        break missingId;
      }

      // The id names Zd and de also appear in UserFragmentLoginIdBinding; each binding searches
      // only under its own rootView.
      id = R.id.Zd;
      EditText pwdSecond = ViewBindings.findChildViewById(rootView, id);
      if (pwdSecond == null) {
        break missingId;
      }

      id = R.id.ce;
      ImageView pwdEye = ViewBindings.findChildViewById(rootView, id);
      if (pwdEye == null) {
        break missingId;
      }

      id = R.id.de;
      ImageView pwdSeyes = ViewBindings.findChildViewById(rootView, id);
      if (pwdSeyes == null) {
        break missingId;
      }

      id = R.id.ee;
      ImageView pwdTEye = ViewBindings.findChildViewById(rootView, id);
      if (pwdTEye == null) {
        break missingId;
      }

      id = R.id.fe;
      LinearLayout pwdTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwoLayout == null) {
        break missingId;
      }

      // ClassCastException here if rootView is not a ConstraintLayout.
      return new UserFragmentLoginResetPasswordBinding((ConstraintLayout) rootView, bottomLayout,
          pwdNum, pwdSecond, pwdEye, pwdSeyes, pwdTEye, pwdTwoLayout);
    }
    // id is the one last assigned, which belongs to the lookup that returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
