/*
 * Binds the thirteen child views of one room_fragment_box_treasure tree into non-null final
 * fields. Unlike the other bindings here, the factory overloads are named c; they inflate the
 * layout and pass its root to bind. bind may also be called directly on any root holding the same
 * ids. Every route ends either in the private constructor after all lookups succeed, or in a
 * NullPointerException naming the first missing id.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;

/**
 * Binds layout room_fragment_box_treasure: a LinearLayout root holding the views its callers touch.
 */
public final class RoomFragmentBoxTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBoxTip;

  /**
   * lockedMask is declared as plain View, so a widget of any class carrying the locked_mask id
   * satisfies the lookup.
   */
  @NonNull
  public final View lockedMask;

  @NonNull
  public final TextView lockedHint;

  /**
   * The three box images here, and the three tab TextViews further down, are separate fields
   * rather than an array, so code that handles them as a set must name all three each time.
   */
  @NonNull
  public final ImageView ivBox1;

  @NonNull
  public final ImageView ivBox2;

  @NonNull
  public final ImageView ivBox3;

  @NonNull
  public final ProgressBar pbBoxGold;

  @NonNull
  public final TextView tvBoxGold;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final RecyclerView rvTopUsers;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  private RoomFragmentBoxTreasureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBoxTip, @NonNull View lockedMask, @NonNull TextView lockedHint, @NonNull ImageView ivBox1, @NonNull ImageView ivBox2, @NonNull ImageView ivBox3, @NonNull ProgressBar pbBoxGold, @NonNull TextView tvBoxGold, @NonNull TextView tvLevelTitle, @NonNull RecyclerView rvTopUsers, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3) {
    this.rootView = rootView;
    this.tvBoxTip = tvBoxTip;
    this.lockedMask = lockedMask;
    this.lockedHint = lockedHint;
    this.ivBox1 = ivBox1;
    this.ivBox2 = ivBox2;
    this.ivBox3 = ivBox3;
    this.pbBoxGold = pbBoxGold;
    this.tvBoxGold = tvBoxGold;
    this.tvLevelTitle = tvLevelTitle;
    this.rvTopUsers = rvTopUsers;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards with a null parent and attachToParent false, so the returned root has no LayoutParams
   * until a container adds it.
   */
  @NonNull
  public static RoomFragmentBoxTreasureBinding c(@NonNull LayoutInflater inflater) {
    return c(inflater, null, false);
  }

  @NonNull
  public static RoomFragmentBoxTreasureBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the root still gets LayoutParams derived from
    // parent before the explicit addView. attachToParent true with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.room_fragment_box_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFragmentBoxTreasureBinding bind(@NonNull View rootView) {
    // Lookups follow field declaration order, tv_box_tip first and tv_tab3 last. If both
    // locked_mask and tv_tab2 are absent, the exception names locked_mask only.
    int id;
    missingId: {
      id = R.id.tv_box_tip;
      TextView tvBoxTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxTip == null) {
        break missingId;
      }

      id = R.id.locked_mask;
      View lockedMask = ViewBindings.findChildViewById(rootView, id);
      if (lockedMask == null) {
        break missingId;
      }

      id = R.id.locked_hint;
      TextView lockedHint = ViewBindings.findChildViewById(rootView, id);
      if (lockedHint == null) {
        break missingId;
      }

      id = R.id.iv_box1;
      ImageView ivBox1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox1 == null) {
        break missingId;
      }

      id = R.id.iv_box2;
      ImageView ivBox2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox2 == null) {
        break missingId;
      }

      id = R.id.iv_box3;
      ImageView ivBox3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox3 == null) {
        break missingId;
      }

      id = R.id.pb_box_gold;
      ProgressBar pbBoxGold = ViewBindings.findChildViewById(rootView, id);
      if (pbBoxGold == null) {
        break missingId;
      }

      id = R.id.tv_box_gold;
      TextView tvBoxGold = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxGold == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // rv_top_users must resolve to a RecyclerView. A view of another class with that id fails
      // the generic cast here with ClassCastException instead of reaching the missing-id path.
      id = R.id.rv_top_users;
      RecyclerView rvTopUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUsers == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The many TextView arguments share a type, so their
      // order must match the constructor exactly, or fields bind to the wrong views without any
      // compile error.
      return new RoomFragmentBoxTreasureBinding((LinearLayout) rootView, tvBoxTip, lockedMask, lockedHint, ivBox1, ivBox2, ivBox3, pbBoxGold, tvBoxGold, tvLevelTitle, rvTopUsers, tvTab1, tvTab2, tvTab3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
