/*
 * Keeps a RelativeLayout root and sixteen typed children: three image views, four text views, two
 * frame layouts, two linear layouts, a RelativeLayout, a BaseLevelView and three plain Views. The
 * layout of fields is identical to ItemRankingListBinding, so the two bindings can be filled by
 * matching code. The private constructor is the only place these final fields receive values.
 */
package com.jaldavia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.widget.BaseLevelView;

public final class ItemRankingSentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final BaseLevelView levelView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Like the other two View fields, this one is typed as View, so anything beyond View methods
   * needs a cast by the caller.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  /**
   * Parameter order mirrors the field order. Same-typed neighbours such as firstTextView and
   * secondTextView could be swapped at a call without any compile error, so argument order has to
   * be kept in step with the fields.
   */
  private ItemRankingSentListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout firstFrameLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull LinearLayout linearLayout, @NonNull BaseLevelView levelView,
      @NonNull LinearLayout secondLinearLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull TextView thirdTextView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView fourthTextView,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.linearLayout = linearLayout;
    this.levelView = levelView;
    this.secondLinearLayout = secondLinearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
    this.relativeLayout = relativeLayout;
    this.fourthTextView = fourthTextView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout for the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
