/*
 * Exposes a LinearLayout root holding two ImageViews and a SvipLabelView as final public fields.
 * getRoot returns the root typed as LinearLayout.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.svip.SvipLabelView;

/**
 * 等级视图
 */
public final class CommonViewBaseLevelBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView arrowImage;

  public final ImageView iconImage;

  /**
   * 尊享等级标识
   */
  public final SvipLabelView svipLabel;

  /**
   * arrowImage and iconImage share the ImageView type, so swapping them at a call site compiles
   * but binds the two images in reverse.
   */
  private CommonViewBaseLevelBinding(LinearLayout rootView, ImageView arrowImage, ImageView iconImage,
      SvipLabelView svipLabel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.svipLabel = svipLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
