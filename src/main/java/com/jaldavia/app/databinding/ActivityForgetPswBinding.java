/*
 * Abstract data-binding holder for four views and a bindable click listener, mClick. The concrete
 * subclass stores the listener through setClick and applies it to a view when bindings execute.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.ui.BaseToolBar;

public abstract class ActivityForgetPswBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClick;

  @NonNull
  public final TextView getPswByPhone;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText pswInput;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * The views arrive already located by the subclass, which passes 0 for _localFieldCount because
   * it observes no fields.
   */
  protected ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getPswByPhone, EditText phoneInput, EditText pswInput, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getPswByPhone = getPswByPhone;
    this.phoneInput = phoneInput;
    this.pswInput = pswInput;
    this.toolbar = toolbar;
  }
}
