/*
 * Binds the gift_view_effect_double layout, whose LinearLayout root holds two parallel sets of six
 * views, one with suffix 1 and one with suffix 2. Each set has an avatar ImageView, a gift
 * ImageView, three TextViews and a RelativeLayout. The inflate overloads inflate the layout
 * detached and hand it to bind. bind looks up the twelve ids, set 1 first and then set 2, and
 * builds the binding only when all are present.
 */
package com.jaldavia.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.gift.R;

/**
 * Binds layout gift_view_effect_double: a LinearLayout root holding the views its callers touch.
 */
public final class GiftViewEffectDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field ending in 1 comes from a lookup of the id with the same suffix. The second set
   * below mirrors this set field for field.
   */
  @NonNull
  public final ImageView giftIvAvatar1;

  @NonNull
  public final TextView giftTvNick1;

  @NonNull
  public final TextView giftTvTargetNick1;

  @NonNull
  public final ImageView giftIvGift1;

  @NonNull
  public final TextView giftTvNum1;

  @NonNull
  public final RelativeLayout giftRlDouble1;

  /**
   * Start of the second set. Its fields line up one-to-one with the first, so code written against
   * one set's fields applies to the other by picking the matching suffix.
   */
  @NonNull
  public final ImageView giftIvAvatar2;

  @NonNull
  public final TextView giftTvNick2;

  @NonNull
  public final TextView giftTvTargetNick2;

  @NonNull
  public final ImageView giftIvGift2;

  @NonNull
  public final TextView giftTvNum2;

  @NonNull
  public final RelativeLayout giftRlDouble2;

  /**
   * Arguments follow set 1 and then set 2, in the same order as bind's lookups. Many neighbours
   * share a type, so a swapped argument would compile and bind the wrong view.
   */
  private GiftViewEffectDoubleBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftIvAvatar1, @NonNull TextView giftTvNick1, @NonNull TextView giftTvTargetNick1, @NonNull ImageView giftIvGift1, @NonNull TextView giftTvNum1, @NonNull RelativeLayout giftRlDouble1, @NonNull ImageView giftIvAvatar2, @NonNull TextView giftTvNick2, @NonNull TextView giftTvTargetNick2, @NonNull ImageView giftIvGift2, @NonNull TextView giftTvNum2, @NonNull RelativeLayout giftRlDouble2) {
    this.rootView = rootView;
    this.giftIvAvatar1 = giftIvAvatar1;
    this.giftTvNick1 = giftTvNick1;
    this.giftTvTargetNick1 = giftTvTargetNick1;
    this.giftIvGift1 = giftIvGift1;
    this.giftTvNum1 = giftTvNum1;
    this.giftRlDouble1 = giftRlDouble1;
    this.giftIvAvatar2 = giftIvAvatar2;
    this.giftTvNick2 = giftTvNick2;
    this.giftTvTargetNick2 = giftTvTargetNick2;
    this.giftIvGift2 = giftIvGift2;
    this.giftTvNum2 = giftTvNum2;
    this.giftRlDouble2 = giftRlDouble2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewEffectDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewEffectDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. A null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gift_view_effect_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewEffectDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if every set 1 view and gift_iv_avatar2 are found but gift_tv_nick2 is missing, id
    // is left at R.id.gift_tv_nick2, the last four lookups are skipped, and the exception names
    // gift_tv_nick2. When views from both sets are missing, the message names the one from set 1.
    missingId: {
      id = R.id.gift_iv_avatar1;
      ImageView giftIvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (giftIvAvatar1 == null) {
        break missingId;
      }

      id = R.id.gift_tv_nick1;
      TextView giftTvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvNick1 == null) {
        break missingId;
      }

      id = R.id.gift_tv_target_nick1;
      TextView giftTvTargetNick1 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvTargetNick1 == null) {
        break missingId;
      }

      id = R.id.gift_iv_gift1;
      ImageView giftIvGift1 = ViewBindings.findChildViewById(rootView, id);
      if (giftIvGift1 == null) {
        break missingId;
      }

      id = R.id.gift_tv_num1;
      TextView giftTvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvNum1 == null) {
        break missingId;
      }

      id = R.id.gift_rl_double1;
      RelativeLayout giftRlDouble1 = ViewBindings.findChildViewById(rootView, id);
      if (giftRlDouble1 == null) {
        break missingId;
      }

      id = R.id.gift_iv_avatar2;
      ImageView giftIvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (giftIvAvatar2 == null) {
        break missingId;
      }

      id = R.id.gift_tv_nick2;
      TextView giftTvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvNick2 == null) {
        break missingId;
      }

      id = R.id.gift_tv_target_nick2;
      TextView giftTvTargetNick2 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvTargetNick2 == null) {
        break missingId;
      }

      id = R.id.gift_iv_gift2;
      ImageView giftIvGift2 = ViewBindings.findChildViewById(rootView, id);
      if (giftIvGift2 == null) {
        break missingId;
      }

      id = R.id.gift_tv_num2;
      TextView giftTvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (giftTvNum2 == null) {
        break missingId;
      }

      id = R.id.gift_rl_double2;
      RelativeLayout giftRlDouble2 = ViewBindings.findChildViewById(rootView, id);
      if (giftRlDouble2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new GiftViewEffectDoubleBinding((LinearLayout) rootView, giftIvAvatar1, giftTvNick1, giftTvTargetNick1, giftIvGift1, giftTvNum1, giftRlDouble1, giftIvAvatar2, giftTvNick2, giftTvTargetNick2, giftIvGift2, giftTvNum2, giftRlDouble2);
    }
    // Runs only after a break. getResourceName turns the saved int id into its full name, which
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
