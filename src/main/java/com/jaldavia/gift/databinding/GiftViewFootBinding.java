/*
 * Wraps a gift_view_foot layout, inflated here or already built, as a binding that exposes only
 * its LinearLayout root. Both inflate overloads build the view and hand it to bind; the
 * one-argument overload passes no parent and does not attach.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jaldavia.gift.R;

/**
 * Binds layout gift_view_foot: a LinearLayout root holding the views its callers touch.
 */
public final class GiftViewFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GiftViewFootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it, and addView attaches
    // it below only on request, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gift_view_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewFootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new GiftViewFootBinding((LinearLayout) rootView);
  }
}
