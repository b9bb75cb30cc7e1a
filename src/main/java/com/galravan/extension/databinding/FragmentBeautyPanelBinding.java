/*
 * Holds typed references to the views of the beauty panel layout. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up each required child by id in a fixed order
 * and builds the immutable holder through the private constructor only when all of them are found.
 * The first absent id stops the lookups and becomes an exception naming that resource, so a caller
 * never receives a partially filled binding.
 */
package com.galravan.extension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.extension.R;

/**
 * Every field is final and assigned once in the constructor, so later changes to the view tree do
 * not change which views these references point to.
 */
public final class FragmentBeautyPanelBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be that type or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The beauty and filter controls each have their own seekbar, title, progress label and
   * container, and bind resolves each of them independently by its own id.
   */
  @NonNull
  public final SeekBar beautySeekbar;

  @NonNull
  public final TextView beautySeekbarProgress;

  @NonNull
  public final TextView beautySeekbarTitle;

  @NonNull
  public final LinearLayout beautySeekbarView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final SeekBar filterSeekbar;

  @NonNull
  public final TextView filterSeekbarProgress;

  @NonNull
  public final TextView filterSeekbarTitle;

  @NonNull
  public final LinearLayout filterSeekbarView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout llCurrent;

  @NonNull
  public final LinearLayout llTextureLayout;

  @NonNull
  public final ImageView renderCompare;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final TextView tvTexture1;

  @NonNull
  public final TextView tvTexture2;

  @NonNull
  public final TextView tvTexture3;

  @NonNull
  public final TextView tvTextureCurrent;

  /**
   * Typed as a plain View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after that
   * view's lookup has returned non-null.
   */
  private FragmentBeautyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar beautySeekbar, @NonNull TextView beautySeekbarProgress,
      @NonNull TextView beautySeekbarTitle, @NonNull LinearLayout beautySeekbarView,
      @NonNull RecyclerView dataRecyclerView, @NonNull SeekBar filterSeekbar,
      @NonNull TextView filterSeekbarProgress, @NonNull TextView filterSeekbarTitle,
      @NonNull LinearLayout filterSeekbarView, @NonNull ImageView ivMore,
      @NonNull FrameLayout llCurrent, @NonNull LinearLayout llTextureLayout,
      @NonNull ImageView renderCompare, @NonNull LinearLayout reset,
      @NonNull RecyclerView tabRecyclerView, @NonNull LinearLayout tabView,
      @NonNull TextView tvTexture1, @NonNull TextView tvTexture2, @NonNull TextView tvTexture3,
      @NonNull TextView tvTextureCurrent, @NonNull View view) {
    this.rootView = rootView;
    this.beautySeekbar = beautySeekbar;
    this.beautySeekbarProgress = beautySeekbarProgress;
    this.beautySeekbarTitle = beautySeekbarTitle;
    this.beautySeekbarView = beautySeekbarView;
    this.dataRecyclerView = dataRecyclerView;
    this.filterSeekbar = filterSeekbar;
    this.filterSeekbarProgress = filterSeekbarProgress;
    this.filterSeekbarTitle = filterSeekbarTitle;
    this.filterSeekbarView = filterSeekbarView;
    this.ivMore = ivMore;
    this.llCurrent = llCurrent;
    this.llTextureLayout = llTextureLayout;
    this.renderCompare = renderCompare;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
    this.tabView = tabView;
    this.tvTexture1 = tvTexture1;
    this.tvTexture2 = tvTexture2;
    this.tvTexture3 = tvTexture3;
    this.tvTextureCurrent = tvTextureCurrent;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent is passed only so it can supply layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_beauty_panel, parent, false);
    // Attaching is done by hand here, so parent must not be null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyPanelBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id that was not found.
    int id;
    // The labeled block ends in a return, so execution can reach the code after it only through a
    // break from a failed lookup.
    missingId: {
      id = R.id.beauty_seekbar;
      // Lookups run in this order: if beauty_seekbar is found but beauty_seekbar_progress is not,
      // the break leaves id at R.id.beauty_seekbar_progress and the remaining ids are never
      // checked.
      SeekBar beautySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbar == null) {
        // Jumps past the return to the error path; the views already found are discarded.
        break missingId;
      }

      id = R.id.beauty_seekbar_progress;
      TextView beautySeekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbarProgress == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar_title;
      TextView beautySeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbarTitle == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar_view;
      LinearLayout beautySeekbarView = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekbarView == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_seekbar;
      SeekBar filterSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbar == null) {
        break missingId;
      }

      id = R.id.filter_seekbar_progress;
      TextView filterSeekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbarProgress == null) {
        break missingId;
      }

      id = R.id.filter_seekbar_title;
      TextView filterSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbarTitle == null) {
        break missingId;
      }

      id = R.id.filter_seekbar_view;
      LinearLayout filterSeekbarView = ViewBindings.findChildViewById(rootView, id);
      if (filterSeekbarView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      FrameLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llTextureLayout;
      LinearLayout llTextureLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextureLayout == null) {
        break missingId;
      }

      id = R.id.render_compare;
      ImageView renderCompare = ViewBindings.findChildViewById(rootView, id);
      if (renderCompare == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tvTexture1;
      TextView tvTexture1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture1 == null) {
        break missingId;
      }

      id = R.id.tvTexture2;
      TextView tvTexture2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture2 == null) {
        break missingId;
      }

      id = R.id.tvTexture3;
      TextView tvTexture3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture3 == null) {
        break missingId;
      }

      id = R.id.tvTextureCurrent;
      TextView tvTextureCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextureCurrent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast still throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBeautyPanelBinding((ConstraintLayout) rootView, beautySeekbar,
          beautySeekbarProgress, beautySeekbarTitle, beautySeekbarView, dataRecyclerView,
          filterSeekbar, filterSeekbarProgress, filterSeekbarTitle, filterSeekbarView, ivMore,
          llCurrent, llTextureLayout, renderCompare, reset, tabRecyclerView, tabView, tvTexture1,
          tvTexture2, tvTexture3, tvTextureCurrent, view);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending for example in
    // id/beauty_seekbar_progress, so the message is readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
