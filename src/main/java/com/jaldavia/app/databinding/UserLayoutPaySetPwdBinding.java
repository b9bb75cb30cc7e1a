/*
 * Holds a LinearLayout root, a nested LinearLayout and two EditText inputs, and returns the root
 * from getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutPaySetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final LinearLayout pwdFormLayout;

  @NonNull
  public final EditText pwdInput;

  /**
   * Private constructor; the two EditText parameters share a type, so swapping them compiles
   * silently, and every field is final once set here.
   */
  private UserLayoutPaySetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText confirmInput,
      @NonNull LinearLayout pwdFormLayout, @NonNull EditText pwdInput) {
    this.rootView = rootView;
    this.confirmInput = confirmInput;
    this.pwdFormLayout = pwdFormLayout;
    this.pwdInput = pwdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
