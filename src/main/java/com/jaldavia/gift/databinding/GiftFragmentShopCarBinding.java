/*
 * Wraps the gift_fragment_shop_car layout, exposing its LinearLayout root and a single
 * RecyclerView found by the id query_car_info. The c overloads inflate the layout and pass it to
 * bind, which performs that one lookup and throws if it fails.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.gift.R;

/**
 * Binds layout gift_fragment_shop_car: a LinearLayout root holding the page's list of backpack gifts.
 */
public final class GiftFragmentShopCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Needs an adapter from the caller before it displays any items; the binding only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView queryCarInfo;

  private GiftFragmentShopCarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView queryCarInfo) {
    this.rootView = rootView;
    this.queryCarInfo = queryCarInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentShopCarBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentShopCarBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind always works on the inflated root. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gift_fragment_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentShopCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.query_car_info;
      RecyclerView queryCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (queryCarInfo == null) {
        break missingId;
      }

      return new GiftFragmentShopCarBinding((LinearLayout) rootView, queryCarInfo);
    }
    // Reached only if query_car_info is absent. The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
