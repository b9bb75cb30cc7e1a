/*
 * Turns the gift_activity_shop_knapsack layout into an object holding its LinearLayout root and
 * five required child views, typed as SVGAImageView, ViewPager, MagicIndicator, BaseToolBar and
 * View. The two c overloads inflate the layout and hand the result to bind, and bind can also be
 * called on a tree that already exists. bind resolves the ids in the order d, f, c, b, e. It
 * builds the binding only when all five are found and throws otherwise, so every instance holds
 * five non-null references fixed at construction.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.jaldavia.gift.R;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds layout gift_activity_shop_knapsack: a LinearLayout root holding the views its callers touch.
 */
public final class GiftActivityShopKnapsackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView d;

  @NonNull
  public final ViewPager f;

  @NonNull
  public final MagicIndicator c;

  @NonNull
  public final BaseToolBar b;

  @NonNull
  public final View e;

  /**
   * Private, so bind is the only caller, and bind passes each view only after checking it is
   * non-null.
   */
  private GiftActivityShopKnapsackBinding(@NonNull LinearLayout rootView, @NonNull SVGAImageView d, @NonNull ViewPager f, @NonNull MagicIndicator c, @NonNull BaseToolBar b, @NonNull View e) {
    this.rootView = rootView;
    this.d = d;
    this.f = f;
    this.c = c;
    this.b = b;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftActivityShopKnapsackBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static GiftActivityShopKnapsackBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root itself. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gift_activity_shop_knapsack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftActivityShopKnapsackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed and the exception
    // names it. For example, with d and f present but c absent, the message names c, and b and e
    // are never searched.
    missingId: {
      id = R.id.d;
      SVGAImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.f;
      ViewPager f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.c;
      MagicIndicator c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      BaseToolBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new GiftActivityShopKnapsackBinding((LinearLayout) rootView, d, f, c, b, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
