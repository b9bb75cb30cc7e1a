package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.R;

/**
 * Data binding of layout Q, which binds no variables; CommonDialogFragmentShopSvipBgUploadBindingImpl is made by the
 * module's DataBinderMapperImpl from the layout's root tag.
 */
public abstract class CommonDialogFragmentShopSvipBgUploadBinding extends ViewDataBinding {
  protected CommonDialogFragmentShopSvipBgUploadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonDialogFragmentShopSvipBgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.Q, null, false);
  }
}
