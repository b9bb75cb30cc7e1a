/*
 * Holds the seven typed views of a data-binding layout as public final fields. The constructor
 * only stores what a subclass passes in, and inflate leaves the choice of that subclass to
 * DataBindingUtil.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import com.jaldavia.room.R;

/**
 * Data binding of layout r0, which binds no variables; RoomDialogLiveCharmSettingBindingImpl is made by the
 * module's DataBinderMapperImpl from the layout's root tag.
 */
public abstract class RoomDialogLiveCharmSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final RoundTextView tvDone;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * The subclass passes 0, matching a layout with no observed data.
   */
  protected RoomDialogLiveCharmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ImageView ivCancel, ImageView ivDecrease, EditText etValue, ImageView ivIncrease,
      ImageView ivClean, RoundTextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivCancel = ivCancel;
    this.ivDecrease = ivDecrease;
    this.etValue = etValue;
    this.ivIncrease = ivIncrease;
    this.ivClean = ivClean;
    this.tvDone = tvDone;
  }

  @NonNull
  public static RoomDialogLiveCharmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the root is inflated standalone with no layout params
    // from a container.
    return DataBindingUtil.inflate(inflater, R.layout.r0, null, false);
  }
}
