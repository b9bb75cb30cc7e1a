/*
 * Wraps the gift_dialog_fragment_treasure layout, holding its LinearLayout root and nine required
 * child views typed as View, ImageView or TextView. The c overloads inflate the layout and pass it
 * to bind, which can also be given an existing tree. bind looks up the ids in the order b, f, i,
 * g, d, j, e, k, l and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final, so a binding never
 * changes after construction.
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
 * Binds layout gift_dialog_fragment_treasure: a LinearLayout root holding the views its callers touch.
 */
public final class GiftDialogFragmentTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final ImageView f;

  @NonNull
  public final View i;

  @NonNull
  public final View g;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView j;

  @NonNull
  public final View e;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  /**
   * Takes the views in the same order bind resolves them. Only bind calls it, and only after every
   * lookup has succeeded.
   */
  private GiftDialogFragmentTreasureBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull ImageView f, @NonNull View i, @NonNull View g, @NonNull ImageView d, @NonNull TextView j, @NonNull View e, @NonNull TextView k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.f = f;
    this.i = i;
    this.g = g;
    this.d = d;
    this.j = j;
    this.e = e;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogFragmentTreasureBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static GiftDialogFragmentTreasureBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters here. Attachment happens afterwards,
    // so bind always receives the inflated root itself; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gift_dialog_fragment_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogFragmentTreasureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. Example: if b, f and i are found but g is not, the block breaks with id equal to
    // R.id.g, the lookups for d through l never run, and the exception names g.
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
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

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GiftDialogFragmentTreasureBinding((LinearLayout) rootView, b, f, i, g, d, j, e, k, l);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
