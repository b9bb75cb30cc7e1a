/*
 * Wraps an inflated dialog layout whose root is a LinearLayout and exposes eight child views, five
 * TextViews and three ImageViews, as final fields. Both inflate overloads end in bind, which looks
 * up every child by id. bind builds the object only when all eight are found, so a caller never
 * sees a partly filled binding. The references are set once in the private constructor and stay
 * fixed for the binding's life.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_fragment_shop_vip_buy: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentShopVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNobleBuy;

  @NonNull
  public final TextView tvGoldBuy;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final ImageView ivDressUp;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEffectiveTime;

  /**
   * Private, so every instance comes from bind, which passes only views it actually found under
   * rootView.
   */
  private CommonDialogFragmentShopVipBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNobleBuy, @NonNull TextView tvGoldBuy, @NonNull TextView btnCancel, @NonNull ImageView ivBubble, @NonNull ImageView ivDressUp, @NonNull ImageView ivEntrance, @NonNull TextView tvName, @NonNull TextView tvEffectiveTime) {
    this.rootView = rootView;
    this.tvNobleBuy = tvNobleBuy;
    this.tvGoldBuy = tvGoldBuy;
    this.btnCancel = btnCancel;
    this.ivBubble = ivBubble;
    this.ivDressUp = ivDressUp;
    this.ivEntrance = ivEntrance;
    this.tvName = tvName;
    this.tvEffectiveTime = tvEffectiveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentShopVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentShopVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_fragment_shop_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentShopVipBuyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the first missing view,
    // which the code after the block reports.
    int id;
    // Lookups run in order and the first null breaks out, skipping the constructor; if both
    // tv_gold_buy and tv_name are absent, id stays at tv_gold_buy and only that is reported.
    missingId: {
      id = R.id.tv_noble_buy;
      TextView tvNobleBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleBuy == null) {
        break missingId;
      }

      id = R.id.tv_gold_buy;
      TextView tvGoldBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBuy == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.iv_dress_up;
      ImageView ivDressUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDressUp == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new CommonDialogFragmentShopVipBuyBinding((LinearLayout) rootView, tvNobleBuy, tvGoldBuy, btnCancel, ivBubble, ivDressUp, ivEntrance, tvName, tvEffectiveTime);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
