/*
 * Wraps the couple_dialog_fragment_check layout in an object that holds its LinearLayout root and
 * eight required child views. The c methods inflate the layout and pass the tree to bind, and bind
 * can also be called directly on a tree that is already inflated. bind either returns an instance
 * with every view set or throws, so callers never see a null field.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_dialog_fragment_check: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleDialogFragmentCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  /**
   * Private, so every instance comes from bind, which has already rejected null views.
   */
  private CoupleDialogFragmentCheckBinding(@NonNull LinearLayout rootView,
      @NonNull View c,
      @NonNull View d,
      @NonNull ImageView e,
      @NonNull RecyclerView g,
      @NonNull TextView h,
      @NonNull TextView i,
      @NonNull TextView j,
      @NonNull TextView k) {
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching happens below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.couple_dialog_fragment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleDialogFragmentCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found and skips the rest.
    missingId: {
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      // A view with this id that is not an ImageView makes this generic lookup throw
      // ClassCastException rather than break.
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CoupleDialogFragmentCheckBinding((LinearLayout) rootView, c, d, e, g, h, i, j, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
