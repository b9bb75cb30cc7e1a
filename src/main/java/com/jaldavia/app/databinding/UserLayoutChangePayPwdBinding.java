/*
 * Holds a LinearLayout root, a nested LinearLayout, three EditText inputs and a TextView, and
 * exposes the root through getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutChangePayPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPwdInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final EditText newPwdInput;

  @NonNull
  public final EditText oldPwdInput;

  @NonNull
  public final TextView submitText;

  /**
   * Private, so only this class can build an instance; every field is final and assigned exactly
   * once here. The three EditText parameters share a type, so swapping two of them compiles but
   * binds the wrong input.
   */
  private UserLayoutChangePayPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmPwdInput, @NonNull LinearLayout formLayout,
      @NonNull EditText newPwdInput, @NonNull EditText oldPwdInput, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.confirmPwdInput = confirmPwdInput;
    this.formLayout = formLayout;
    this.newPwdInput = newPwdInput;
    this.oldPwdInput = oldPwdInput;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
