/*
 * Inflates or wraps room_dialog_fragment_beauty and resolves five descendants: a SeekBar, two
 * TextViews and two RecyclerViews. Every inflate path ends in bind, which looks the IDs up in
 * declaration order. bind returns a binding only when all five exist, and otherwise throws a
 * NullPointerException naming the first missing ID, so a returned instance has no null fields.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_beauty: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBeautyBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout, so the layout must keep a LinearLayout at its
   * top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final RecyclerView rvEffect;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView btnCompare;

  /**
   * Private. Arguments come from bind in lookup order, each already checked for null.
   */
  private RoomDialogFragmentBeautyBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView tvValue, @NonNull RecyclerView rvEffect, @NonNull RecyclerView rvTab, @NonNull TextView btnCompare) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvValue = tvValue;
    this.rvEffect = rvEffect;
    this.rvTab = rvTab;
    this.btnCompare = btnCompare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor sized by container layout params.
   */
  @NonNull
  public static RoomDialogFragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.room_dialog_fragment_beauty, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBeautyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it identifies the lookup that returned null.
    int id;
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.rv_effect;
      // rv_effect and rv_tab are separate IDs, both typed RecyclerView, so each is looked up and
      // checked on its own.
      RecyclerView rvEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvEffect == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      // btnCompare is declared as a TextView. A view with ID btn_compare whose class is not a
      // TextView or subclass throws ClassCastException here.
      TextView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new RoomDialogFragmentBeautyBinding((LinearLayout) rootView, seekBar, tvValue, rvEffect, rvTab, btnCompare);
    }
    // For example, if seek_bar, tv_value and rv_effect resolve but rv_tab does not, id holds
    // R.id.rv_tab, and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
