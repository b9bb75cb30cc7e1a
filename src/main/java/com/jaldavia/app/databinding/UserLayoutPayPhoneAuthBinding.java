/*
 * Holds a LinearLayout root, a nested LinearLayout, an EditText and two TextViews, and returns the
 * root from getRoot.
 */
package com.jaldavia.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutPayPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView sendCodeText;

  /**
   * Private, so only this class can create one. The two TextView parameters share a type, so
   * passing them in the wrong order compiles but swaps the fields.
   */
  private UserLayoutPayPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeLayout, @NonNull EditText codeInput, @NonNull TextView phoneLabel,
      @NonNull TextView sendCodeText) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.codeInput = codeInput;
    this.phoneLabel = phoneLabel;
    this.sendCodeText = sendCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
