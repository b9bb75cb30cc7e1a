/*
 * Turns a gift_view_lucky_effect layout into a binding that holds its LinearLayout root and eight
 * child views, five ImageViews and three TextViews. Both static c overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The private constructor sets every
 * field once, and the fields never change after that.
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
 * Binds layout gift_view_lucky_effect: a LinearLayout root holding the views its callers touch.
 */
public final class GiftViewLuckyEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView k;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView i;

  /**
   * The arguments arrive in the order bind finds the views, and each is stored as is, because bind
   * calls this constructor only after every lookup has succeeded.
   */
  private GiftViewLuckyEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull ImageView b, @NonNull TextView k, @NonNull ImageView g, @NonNull ImageView e, @NonNull TextView j, @NonNull ImageView d, @NonNull TextView i) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.k = k;
    this.g = g;
    this.e = e;
    this.j = j;
    this.d = d;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewLuckyEffectBinding c(@NonNull LayoutInflater inflater) {
    // Gives no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return c(inflater, null, false);
  }

  @NonNull
  public static GiftViewLuckyEffectBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView attaches the root below when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_view_lucky_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewLuckyEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break out of the labelled block leaves it holding the
      // missing view's id. For example, if c and b are found but k is not, the exception names
      // R.id.k.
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

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, and the root must be a LinearLayout for this
      // cast to pass.
      return new GiftViewLuckyEffectBinding((LinearLayout) rootView, c, b, k, g, e, j, d, i);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/name text for the message, so a layout without a required child fails here
    // rather than when a field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
