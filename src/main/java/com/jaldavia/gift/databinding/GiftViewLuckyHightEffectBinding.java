/*
 * Turns a gift_view_lucky_hight_effect layout into a binding over its LinearLayout root plus eight
 * children, five ImageViews and three TextViews. Both static c overloads inflate the layout and
 * delegate to bind. bind looks up each child in a set order and either returns the filled binding
 * or throws with the name of the first missing id. The fields are final and are set only through
 * the private constructor.
 */
package com.jaldavia.gift.databinding;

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
import com.jaldavia.gift.R;

/**
 * Binds layout gift_view_lucky_hight_effect: a LinearLayout root holding the views its callers touch.
 */
public final class GiftViewLuckyHightEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView l;

  @NonNull
  public final ImageView h;

  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView k;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView j;

  /**
   * The parameter order must match the call at the end of bind, because several parameters share a
   * type and a swap would still compile while binding the wrong view.
   */
  private GiftViewLuckyHightEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull ImageView b, @NonNull TextView l, @NonNull ImageView h, @NonNull ImageView f, @NonNull TextView k, @NonNull ImageView d, @NonNull TextView j) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.l = l;
    this.h = h;
    this.f = f;
    this.k = k;
    this.d = d;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewLuckyHightEffectBinding c(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout params
    // until a caller adds it somewhere.
    return c(inflater, null, false);
  }

  @NonNull
  public static GiftViewLuckyHightEffectBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The root joins the parent only through addView below, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.gift_view_lucky_hight_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewLuckyHightEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id first, so when one fails the break leaves id on that view. For
      // example, with c, b and l found but h absent, the message names R.id.h.
      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // Every one of the eight lookups must succeed to get here, and the cast requires a
      // LinearLayout root or throws ClassCastException.
      return new GiftViewLuckyHightEffectBinding((LinearLayout) rootView, c, b, l, h, f, k, d, j);
    }
    // Only a break reaches this line. The numeric id is turned into its package:type/name form, so
    // the NullPointerException says which required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
