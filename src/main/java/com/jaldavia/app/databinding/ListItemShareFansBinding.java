/*
 * Abstract data-binding base holding final references to nine views of a list-item layout, among
 * them a DrawableTextView, a LevelView and three ImageViews. It declares no bindable variables. A
 * subclass supplies the views through the constructor, which first passes the binding component,
 * root and observable-field count to ViewDataBinding.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.mobile.ui.widget.LevelView;
import com.juxiao.library_ui.widget.DrawableTextView;

public abstract class ListItemShareFansBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView shareButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  /**
   * Three ImageView and two TextView parameters share types, so callers must keep this exact order
   * or fields will point at the wrong views.
   */
  protected ListItemShareFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView shareButton, RelativeLayout container, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, LevelView levelView, View divider, TextView nameText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.levelView = levelView;
    this.divider = divider;
    this.nameText = nameText;
    this.countText = countText;
  }
}
