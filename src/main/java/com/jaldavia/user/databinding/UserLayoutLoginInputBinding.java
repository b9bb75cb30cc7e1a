/*
 * Holds a login input block: a title, two EditText fields and two text views, on a root typed only
 * as View. All references are final and set once in the private constructor.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserLayoutLoginInputBinding implements ViewBinding {
  /**
   * The root is stored as a plain View rather than a layout class, so getRoot gives callers no
   * layout-specific methods.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView helpText;

  private UserLayoutLoginInputBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull TextView agreementText,
      @NonNull TextView helpText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.agreementText = agreementText;
    this.helpText = helpText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
