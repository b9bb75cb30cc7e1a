/*
 * Holds final references to the views of a layout rooted in a RelativeLayout: an image, two plain
 * views, a frame, two linear and one relative container, a toolbar and three text views. getRoot
 * returns that root typed as a RelativeLayout. All references are set together in the private
 * constructor and never change afterwards.
 */
package com.jaldavia.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.ui.BaseToolBar;

public final class UserActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final View firstView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView thirdText;

  private UserActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull View firstView, @NonNull FrameLayout frameLayout,
      @NonNull View secondView, @NonNull TextView firstText, @NonNull LinearLayout secondLayout,
      @NonNull BaseToolBar toolBar, @NonNull TextView secondText,
      @NonNull RelativeLayout thirdLayout, @NonNull TextView thirdText) {
    // Assigns every reference exactly once. Callers read the fields directly and expect none of
    // them to be null, as the @NonNull annotations declare.
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.firstView = firstView;
    this.frameLayout = frameLayout;
    this.secondView = secondView;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.toolBar = toolBar;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
