/*
 * Holds the RelativeLayout root and eight child references: two frame layouts, a plain View, a
 * ProgressBar, a RelativeLayout, a BaseToolBar, an SVGAImageView and a LollipopFixedWebView. All
 * are final and set once by the private constructor, so instances can be created only inside this
 * class.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.web.LollipopFixedWebView;
import com.jaldavia.ui.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SVGAImageView svgaImageView;

  /**
   * Typed as View, so code using this field gets only View methods, whatever class the underlying
   * view actually has.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull SVGAImageView svgaImageView, @NonNull View view,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout,
      @NonNull BaseToolBar toolBar, @NonNull FrameLayout secondFrameLayout,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.svgaImageView = svgaImageView;
    this.view = view;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.toolBar = toolBar;
    this.secondFrameLayout = secondFrameLayout;
    this.webView = webView;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
