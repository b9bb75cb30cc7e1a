/*
 * Builds or wraps the room_dialog_fragment_boss_set layout and exposes its price field, its close,
 * rule and confirm text buttons and its price input area as typed, non-null fields. Both inflate
 * overloads end in bind, and bind is the only place an instance is constructed. As a result, every
 * field has been found and checked before any caller can read it.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_dialog_fragment_boss_set: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBossSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view carrying et_price must be an EditText or a subclass;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as a plain View, so any widget kind carrying price_input_area satisfies the lookup.
   */
  @NonNull
  public final View priceInputArea;

  private RoomDialogFragmentBossSetBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice, @NonNull TextView btnClose, @NonNull TextView btnRule, @NonNull TextView btnConfirm, @NonNull View priceInputArea) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.btnClose = btnClose;
    this.btnRule = btnRule;
    this.btnConfirm = btnConfirm;
    this.priceInputArea = priceInputArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentBossSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBossSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false makes the call return the layout's own root rather than the parent, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.room_dialog_fragment_boss_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBossSetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found. Lookups run in field order: if both et_price and btn_close are absent, the
    // error names et_price.
    missingId: {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.price_input_area;
      View priceInputArea = ViewBindings.findChildViewById(rootView, id);
      if (priceInputArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new RoomDialogFragmentBossSetBinding((LinearLayout) rootView, etPrice, btnClose, btnRule, btnConfirm, priceInputArea);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
