/*
 * Resolves the sticker panel layout's root and five required children by id into final fields that
 * callers read directly. inflate inflates without attaching, optionally adds the root to parent,
 * and delegates to bind. bind checks each id in turn and either returns a fully populated binding
 * or throws a NullPointerException naming the first absent id.
 */
package com.galravan.extension.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.extension.R;

public final class FragmentStickerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final ImageView renderCompare;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  /**
   * Kept as a plain View, so callers must cast it to use any subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so construction happens only in bind, after every lookup has succeeded.
   */
  private FragmentStickerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRecyclerView, @NonNull ImageView renderCompare,
      @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.dataRecyclerView = dataRecyclerView;
    this.renderCompare = renderCompare;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and uses parent only for layout params; the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the break path reports the id that failed, for
    // example R.id.reset when data_recycler_view and render_compare exist but reset does not.
    missingId: {
      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.render_compare;
      ImageView renderCompare = ViewBindings.findChildViewById(rootView, id);
      if (renderCompare == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentStickerPanelBinding((ConstraintLayout) rootView, dataRecyclerView,
          renderCompare, reset, tabRecyclerView, view);
    }
    // Runs only after a break; the resource name makes the exception message readable instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
