/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout. inflate creates
 * the layout, adds it to a parent if asked, and passes the root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The fields are final and set once, so every binding has all its views.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.flyco.roundview.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class ActivityCarBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final View firstDividerView;

  @NonNull
  public final RoundTextView roundTextView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View secondDividerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCarBinding(@NonNull RelativeLayout rootLayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull AnimView animView,
      @NonNull SVGAImageView svgaImageView, @NonNull View firstDividerView,
      @NonNull RoundTextView roundTextView, @NonNull ViewPager viewPager,
      @NonNull View secondDividerView) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.animView = animView;
    this.svgaImageView = svgaImageView;
    this.firstDividerView = firstDividerView;
    this.roundTextView = roundTextView;
    this.viewPager = viewPager;
    this.secondDividerView = secondDividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so the method returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so that the code after the block can name it in the error.
    int id;
    // Each failed lookup breaks out of this labelled block, and only the success path returns from
    // inside it.
    missingId: {
      id = R.id.n4;
      // findChildViewById looks for the id among the root's descendants.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.E4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.V5;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.x8;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.E8;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.N8;
      // Declared as a plain View, so a view of any type with this id is accepted.
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = R.id.l9;
      RoundTextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      id = R.id.Ob;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Db;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new ActivityCarBinding((RelativeLayout) rootView, indicator, imageView, frameLayout,
          animView, svgaImageView, firstDividerView, roundTextView, viewPager, secondDividerView);
    }
    // getResourceName gives the full package:type/name of the failing id. For example, if the
    // ViewPager is absent, the message names R.id.Ob's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
