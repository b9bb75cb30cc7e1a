/*
 * Holds the RelativeLayout root of the in-room private-message dialog with two radio buttons,
 * their RadioGroup and a ViewPager; the constructor only stores them, and getRoot returns the
 * root.
 */
package com.jaldavia.app.databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class DialogRoomPrivateMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbSeat;

  @NonNull
  public final RadioGroup rgMsgType;

  /**
   * Declared as the support-library ViewPager, so any adapter set on it must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager vp;

  private DialogRoomPrivateMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbSeat, @NonNull RadioGroup rgMsgType,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rbSeat = rbSeat;
    this.rgMsgType = rgMsgType;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
