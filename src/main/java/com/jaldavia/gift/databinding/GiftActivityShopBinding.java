/*
 * Binds the shop screen's RelativeLayout root to its toolbar, tab indicator, SVGA animation view
 * and page container. inflate builds the layout and passes it to bind. bind checks six child ids
 * in a fixed order and throws on the first one that is absent. Only four of those children are
 * kept as fields alongside the root.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.ui.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;

public final class GiftActivityShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set from a view that bind has already checked for null.
   */
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final ViewPager viewPager;

  /**
   * avatarFront and avatarImg are accepted here but not stored, so callers cannot reach them
   * through this binding.
   */
  private GiftActivityShopBinding(@NonNull RelativeLayout rootView, @NonNull BaseToolBar toolbar,
      @NonNull CircleImageView avatarFront, @NonNull ImageView avatarImg,
      @NonNull MagicIndicator magicIndicator, @NonNull SVGAImageView svgaImage,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.magicIndicator = magicIndicator;
    this.svgaImage = svgaImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps inflation separate from attaching;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftActivityShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so if the search breaks at, for example, T, the exception
      // names T rather than an earlier id.
      id = R.id.v;
      BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.K;
      CircleImageView avatarFront = ViewBindings.findChildViewById(rootView, id);
      if (avatarFront == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.T;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.n0;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.H0;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new GiftActivityShopBinding((RelativeLayout) rootView, toolbar, avatarFront, avatarImg,
          magicIndicator, svgaImage, viewPager);
    }
    // The resolved resource name makes the message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
