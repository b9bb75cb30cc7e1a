/*
 * Wraps the gift_fragment_knapsack_dress layout, which binds no child views: the binding holds
 * only its LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which
 * checks for null and casts.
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
 * Binds layout gift_fragment_knapsack_dress: a LinearLayout root holding the views its callers touch.
 */
public final class GiftFragmentKnapsackDressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GiftFragmentKnapsackDressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentKnapsackDressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentKnapsackDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_fragment_knapsack_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentKnapsackDressBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, so a null rootView
    // throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new GiftFragmentKnapsackDressBinding((LinearLayout) rootView);
  }
}
