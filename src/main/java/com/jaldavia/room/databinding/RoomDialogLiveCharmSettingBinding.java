package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.room.R;

/**
 * Data binding of layout r0, which binds no variables; RoomDialogLiveCharmSettingBindingImpl is made by the
 * module's DataBinderMapperImpl from the layout's root tag.
 */
public abstract class RoomDialogLiveCharmSettingBinding extends ViewDataBinding {
  protected RoomDialogLiveCharmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RoomDialogLiveCharmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.r0, null, false);
  }
}
