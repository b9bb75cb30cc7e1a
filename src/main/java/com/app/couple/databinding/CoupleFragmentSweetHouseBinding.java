package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binds layout couple_fragment_sweet_house: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleFragmentSweetHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimView coupleVapHouse;

  private CoupleFragmentSweetHouseBinding(@NonNull LinearLayout rootView, @NonNull AnimView coupleVapHouse) {
    this.rootView = rootView;
    this.coupleVapHouse = coupleVapHouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleFragmentSweetHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleFragmentSweetHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.couple_fragment_sweet_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleFragmentSweetHouseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.couple_vap_house;
      AnimView coupleVapHouse = ViewBindings.findChildViewById(rootView, id);
      if (coupleVapHouse == null) {
        break missingId;
      }

      return new CoupleFragmentSweetHouseBinding((LinearLayout) rootView, coupleVapHouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
