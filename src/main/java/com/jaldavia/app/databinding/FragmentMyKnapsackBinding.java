/*
 * Wraps one inflated view tree and exposes its RelativeLayout root plus twenty-two required child
 * views as final fields, so callers avoid repeated findViewById calls. The one-argument inflate
 * delegates to the three-argument inflate, which inflates R.layout.n1 and hands the root to bind;
 * bind can also be called directly on a view that is already inflated. bind resolves every child
 * before the private constructor runs, so a constructed binding never holds a null field. After
 * construction the fields never change, and the views stay in whatever hierarchy holds the root.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, because the constructor is private; every public field points
 * into the same tree as rootView.
 */
public final class FragmentMyKnapsackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as RelativeLayout so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout firstFooterLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstTipText;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView fifthTipText;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView fourthTipText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundLinearLayout roundLayout;

  @NonNull
  public final RoundFrameLayout roundFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout secondFooterLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondTipText;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final TextView sixthTipText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdTipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView topImage;

  /**
   * Stores the references as given, with no checks. Arguments are matched by position, and many
   * share a type (six LinearLayout, seven TextView, three ImageView), so swapping two of the same
   * type still compiles but binds the wrong view to a field.
   */
  private FragmentMyKnapsackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout firstFooterLayout,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstTipText,
      @NonNull LinearLayout fifthLayout, @NonNull TextView fifthTipText,
      @NonNull LinearLayout fourthLayout, @NonNull TextView fourthTipText,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView,
      @NonNull RoundLinearLayout roundLayout, @NonNull RoundFrameLayout roundFrame,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout secondFooterLayout,
      @NonNull ImageView secondImage, @NonNull TextView secondTipText,
      @NonNull LinearLayout sixthLayout, @NonNull TextView sixthTipText,
      @NonNull ImageView thirdImage, @NonNull TextView thirdTipText, @NonNull TextView titleText,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstFooterLayout = firstFooterLayout;
    this.firstLayout = firstLayout;
    this.firstTipText = firstTipText;
    this.fifthLayout = fifthLayout;
    this.fifthTipText = fifthTipText;
    this.fourthLayout = fourthLayout;
    this.fourthTipText = fourthTipText;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.roundLayout = roundLayout;
    this.roundFrame = roundFrame;
    this.scrollView = scrollView;
    this.secondFooterLayout = secondFooterLayout;
    this.secondImage = secondImage;
    this.secondTipText = secondTipText;
    this.sixthLayout = sixthLayout;
    this.sixthTipText = sixthTipText;
    this.thirdImage = thirdImage;
    this.thirdTipText = thirdTipText;
    this.titleText = titleText;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyKnapsackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and no parent-derived layout params are
    // generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyKnapsackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attach is always
    // false. That way this call returns the inflated root rather than the parent, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.n1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyKnapsackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Every failed lookup breaks out of this labeled block, past the return, to the throw below;
    // id still holds the resource that was being searched for.
    missingId: {
      // The order of the lookups decides which ID the message names. For example, if both R.id.d
      // and R.id.rb are absent, only R.id.d is reported, because the block exits at the first
      // miss.
      id = R.id.d;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.f3;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.C3;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.E3;
      RoundFrameLayout roundFrame = ViewBindings.findChildViewById(rootView, id);
      if (roundFrame == null) {
        break missingId;
      }

      id = R.id.F3;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.V4;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.c5;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.y5;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.r6;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.s6;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.g7;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.T7;
      RoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.j8;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.da;
      TextView firstTipText = ViewBindings.findChildViewById(rootView, id);
      if (firstTipText == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView secondTipText = ViewBindings.findChildViewById(rootView, id);
      if (secondTipText == null) {
        break missingId;
      }

      id = R.id.ga;
      TextView thirdTipText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTipText == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView fourthTipText = ViewBindings.findChildViewById(rootView, id);
      if (fourthTipText == null) {
        break missingId;
      }

      id = R.id.sa;
      TextView fifthTipText = ViewBindings.findChildViewById(rootView, id);
      if (fifthTipText == null) {
        break missingId;
      }

      id = R.id.xa;
      TextView sixthTipText = ViewBindings.findChildViewById(rootView, id);
      if (sixthTipText == null) {
        break missingId;
      }

      id = R.id.qb;
      LinearLayout firstFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFooterLayout == null) {
        break missingId;
      }

      id = R.id.rb;
      LinearLayout secondFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFooterLayout == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a RelativeLayout. Any other root type fails
      // here with ClassCastException, even after all twenty-two lookups have succeeded.
      return new FragmentMyKnapsackBinding((RelativeLayout) rootView, appBarLayout,
          firstFooterLayout, firstLayout, firstTipText, fifthLayout, fifthTipText, fourthLayout,
          fourthTipText, frameContainer, recyclerView, roundLayout, roundFrame, scrollView,
          secondFooterLayout, secondImage, secondTipText, sixthLayout, sixthTipText, thirdImage,
          thirdTipText, titleText, topImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
