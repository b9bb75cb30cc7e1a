package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.R;

/**
 * Data binding of layout Q, which binds no variables and holds the views its dialog touches; CommonDialogFragmentShopSvipBgUploadBindingImpl is made by the
 * module's DataBinderMapperImpl from the layout's root tag.
 */
public abstract class CommonDialogFragmentShopSvipBgUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  protected CommonDialogFragmentShopSvipBgUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUpload, TextView tvCheck, TextView textView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUpload = tvUpload;
    this.tvCheck = tvCheck;
    this.textView = textView;
    this.imageView = imageView;
  }

  @NonNull
  public static CommonDialogFragmentShopSvipBgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.Q, null, false);
  }
}
